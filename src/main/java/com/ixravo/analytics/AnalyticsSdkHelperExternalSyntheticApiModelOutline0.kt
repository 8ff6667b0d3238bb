package com.ixravo.analytics

/*
 * Lists seven questions and opens the answer screen for the one tapped.
 */
package com.ixravo.app.activity

import android.os.Bundle
import android.view.View
import com.ixravo.app.databinding.ActivityQuestionBinding

class QuestionActivity : BindActivity<ActivityQuestionBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each question view is paired with its number from 1 to 7, and a tap passes that number
        // to AnswerActivity.getIntent; this list is the only place that maps a view to its
        // question.
        listOf(
            getViewBinding().question1 to 1,
            getViewBinding().question2 to 2,
            getViewBinding().question3 to 3,
            getViewBinding().question4 to 4,
            getViewBinding().question5 to 5,
            getViewBinding().question6 to 6,
            getViewBinding().question7 to 7
        ).forEach { pair ->
            pair.first.setOnClickListener {
                startActivity(AnswerActivity.getIntent(this, pair.second))
            }
        }
    }

    override fun getViewBinding(contentView: View): ActivityQuestionBinding {
        return ActivityQuestionBinding.bind(contentView)
    }
}

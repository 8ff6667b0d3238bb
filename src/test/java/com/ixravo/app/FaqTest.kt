/*
 * Follows the FAQ from Home to the question list and then to the answer screen, passing each
 * started intent on to the next activity. It checks that the answer screen scrolls so the chosen
 * answer lies fully inside the scroll view and shows that answer's own text.
 */
package com.ixravo.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ScrollView
import com.ixravo.app.activity.AnswerActivity
import com.ixravo.app.activity.HomeActivity
import com.ixravo.app.activity.QuestionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 17: a question of the FAQ opens the answer screen on its own answer. */
class FaqTest : AppTest() {

    @Test
    fun questionOpensItsAnswer() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.question).performClick()
        // Passing Home's started intent keeps whatever extras Home put on it.
        val questions = Robolectric.buildActivity(QuestionActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        questions.findViewById<View>(R.id.question6).performClick()
        // visible() attaches the window so the views get real sizes, which the scroll checks need.
        val answers = Robolectric.buildActivity(AnswerActivity::class.java, shadowOf(questions).nextStartedActivity).setup().visible().get()
        // The scroll to the chosen answer is posted, so the main looper is idled to run it.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // scrolled so that answer 6 is in view, with its own text
        val scroll = answers.findViewById<ScrollView>(R.id.scrollView)
        val answer = answers.findViewById<ViewGroup>(R.id.question6)
        assertTrue(scroll.scrollY > 0)
        // The answer's top and bottom must both lie within the visible window of the scroll view.
        assertTrue(answer.top >= scroll.scrollY && answer.bottom <= scroll.scrollY + scroll.height)
        // The answer's text is expected in the second child of its row.
        assertEquals(answers.getString(R.string.question_a6), (answer.getChildAt(1) as TextView).text.toString())
    }
}

/*
 * Opens the answers page at the question given by the intent's index; all seven answers are always
 * laid out and only the scroll position differs.
 */
package com.ixravo.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ixravo.app.databinding.ActivityQuestionAnswerBinding

/**
 * The answers to the seven questions of QuestionActivity, scrolled to the one asked for.
 */
class AnswerActivity : BindActivity<ActivityQuestionAnswerBinding>() {

    companion object {
        private const val INDEX_KEY = "index_k"

        /**
         * index is the question's 1-based position (1..7).
         */
        fun getIntent(context: Context, index: Int): Intent {
            return Intent(context, AnswerActivity::class.java).putExtra(INDEX_KEY, index)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to 1, the first answer, and index 3 scrolls to question3. An
        // index outside 1..7 makes getOrNull return null, and the page stays at the top.
        val question = with(viewBinding) {
            listOf(question1, question2, question3, question4, question5, question6, question7)
        }.getOrNull(intent.getIntExtra(INDEX_KEY, 1) - 1) ?: return
        // After layout, so the answer's position is known.
        viewBinding.scrollView.post {
            viewBinding.scrollView.scrollTo(0, question.top)
        }
    }

    override fun getViewBinding(contentView: View): ActivityQuestionAnswerBinding {
        return ActivityQuestionAnswerBinding.bind(contentView)
    }
}

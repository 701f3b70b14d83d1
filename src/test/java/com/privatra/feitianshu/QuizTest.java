/*
 * Walks the quiz flow under Robolectric: the intro opens the questions, the answers advance
 * through them, and the last answer opens the result. The report screen starts the intro again.
 * The long test keeps one question activity through all its steps, so each check depends on the
 * answers given before it.
 */
package com.privatra.feitianshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Test
    public void introStartOpensTheQuestionsAndFinishes() {
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.start).performClick();
        assertEquals(".QuestionActivity", AppTest.started(intro));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void answersAdvanceAndFillTheBarBackReturnsAndTheLastOpensTheResult() {
        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        TextView question = quiz.findViewById(R.id.question_content);
        View back = quiz.findViewById(R.id.back);
        // The bar already has a width after setup, and the fill is checked against it as a share
        // of eleven.
        int barWidth = quiz.findViewById(R.id.progress).getWidth();
        assertTrue(barWidth > 0);
        assertEquals("我擅长", question.getText().toString());
        // The first question hides Back, so there is nothing to return to.
        assertEquals(View.GONE, back.getVisibility());

        quiz.findViewById(R.id.answer_2).performClick();
        assertEquals("我更有兴趣了解", question.getText().toString());
        assertEquals(View.VISIBLE, back.getVisibility());
        quiz.findViewById(R.id.answer_1).performClick();
        // Two answers fill 2/11 of the bar, using integer division; a 1100-pixel bar, for example,
        // gives 200.
        assertEquals(barWidth * 2 / 11, quiz.findViewById(R.id.progress_fill).getLayoutParams().width);

        // Back undoes the second answer: the second question shows again and the fill drops to one
        // eleventh.
        back.performClick();
        assertEquals("我更有兴趣了解", question.getText().toString());
        assertEquals(barWidth / 11, quiz.findViewById(R.id.progress_fill).getLayoutParams().width);

        // Nine more answers reach the eleventh question, the last one, with nothing started yet.
        for (int answered = 1; answered < 10; answered++) quiz.findViewById(R.id.answer_1).performClick();
        assertEquals("当你遇到新朋友时，你", question.getText().toString());
        assertNull(shadowOf(quiz).getNextStartedActivity());
        assertFalse(quiz.isFinishing());
        // Answering the last question opens the result and finishes the quiz.
        quiz.findViewById(R.id.answer_2).performClick();
        assertEquals(".ResultActivity", AppTest.started(quiz));
        assertTrue(quiz.isFinishing());
        // A further tap after finishing starts nothing more.
        quiz.findViewById(R.id.answer_2).performClick();
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void reportStartOpensTheIntroAndFinishes() {
        Activity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        report.findViewById(R.id.start).performClick();
        assertEquals(".IntroActivity", AppTest.started(report));
        assertTrue(report.isFinishing());
    }
}

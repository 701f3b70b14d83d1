/*
 * Runs a fixed quiz of two-choice questions one screen at a time, then hands off to
 * ResultActivity. currentIndex is the only state: either answer increments it and the back link
 * decrements it. Every change goes through setQuestion, which redraws the texts and progress bar
 * or, once past the last question, leaves.
 */
package com.privatra.feitianshu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QuestionActivity extends BaseActivity {

    /**
     * Index into questions. Back is hidden at 0, so the UI cannot push it below zero, and reaching
     * questions.length ends the quiz.
     */
    int currentIndex = 0;

    /**
     * Each row holds the prompt at [0] and the two answer labels at [1] and [2]; there are 11
     * rows.
     */
    String[][] questions = new String[][]{
            new String[]{"我擅长", "订出一些可行的计划", "促成别人同意一些计划，并衷力合作"},
            new String[]{"我更有兴趣了解", "别人的经历，例如他们做过什么？认识什么人？", "别人的计划和梦想，例如他们会往哪里去？憧憬什么？"},
            new String[]{"如果有人没有立即回你消息，你会", "担心是不是你说错话了", "无所谓，他可能有事忙去了"},
            new String[]{"当你面对压力时", "你容易焦虑", "能保持放松"},
            new String[]{"如果房间里有很多人", "你会靠近墙边，避免处于中心位置。", "你会自然的走到人群中心"},
            new String[]{"当你尝试了解某些事情时，一般你会", "先要了解细节", "先了解整体情况，细节容后再谈"},
            new String[]{"你参与社交聚会时", "总是能认识新朋友", "只跟几个老朋友呆在一起"},
            new String[]{"你擅长", "同时协调进行多项工作", "专注在某一项工作上，直至把它完成为止"},
            new String[]{"你喜欢自己的哪种性格？", "冷静而又理性", "热情有同理心"},
            new String[]{"你的生活态度是？", "只管做吧", "先找出多种不同选择"},
            new String[]{"当你遇到新朋友时，你", "说话比聆听的时间多", "聆听比说话的时间多"}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.question_activity);

        // Drawn once before the listeners exist, showing question 0 with back hidden.
        setQuestion();

        TextView answer1 = findViewById(R.id.answer_1);
        TextView answer2 = findViewById(R.id.answer_2);

        // Both answers advance identically; which one is chosen changes nothing.
        answer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex++;
                setQuestion();
            }
        });
        answer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex++;
                setQuestion();
            }
        });

        TextView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex--;
                setQuestion();
            }
        });
    }

    private void setQuestion() {
        // Checked before indexing, since questions[questions.length] would throw. A tap that lands
        // after the last answer, while the activity finishes, opens no second result.
        if (currentIndex >= questions.length) {
            if (!isFinishing()) startActivity(new Intent(QuestionActivity.this, ResultActivity.class));
            finish();
            return;
        }

        TextView back = findViewById(R.id.back);
        if (currentIndex == 0) back.setVisibility(View.GONE);
        else back.setVisibility(View.VISIBLE);

        String[] data = questions[currentIndex];

        TextView question = findViewById(R.id.question_content);
        TextView answer1 = findViewById(R.id.answer_1);
        TextView answer2 = findViewById(R.id.answer_2);

        LinearLayout progressWrapper = findViewById(R.id.progress);
        View progressFill = findViewById(R.id.progress_fill);

        question.setText(data[0]);
        answer1.setText(data[1]);
        answer2.setText(data[2]);

        ViewGroup.LayoutParams layoutParams = progressFill.getLayoutParams();

        // Fill width is the completed share of the wrapper, multiplied before dividing so integer
        // division does not collapse it to zero. A 1100 px wrapper at index 5 of 11 gives
        // 1100*5/11 = 500 px. On the first call from onCreate the wrapper is not laid out yet, so
        // its width reads 0.
        layoutParams.width = progressWrapper.getWidth() * currentIndex / questions.length;

        progressFill.setLayoutParams(layoutParams);
    }
}

// Stand-in for Amplify's CustomLayoutPromptView: the rating prompt, built from the app's layouts.
// Question layout ids: amplify_title_text_view, amplify_positive_button, amplify_negative_button
// (TextViews/Buttons) and optionally amplify_subtitle_text_view; thanks layout ids:
// amplify_title_text_view and optionally amplify_subtitle_text_view.
package com.github.stkent.amplify.prompt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.stkent.amplify.tracking.Amplify;

public class CustomLayoutPromptView extends FrameLayout {

    private BasePromptViewConfig baseConfig = new BasePromptViewConfig.Builder().build();
    private CustomLayoutPromptViewConfig config;
    private Amplify amplify;

    public CustomLayoutPromptView(Context context) {
        super(context);
    }

    public CustomLayoutPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyBaseConfig(BasePromptViewConfig baseConfig) {
        this.baseConfig = baseConfig;
    }

    public void applyConfig(CustomLayoutPromptViewConfig config) {
        this.config = config;
    }

    /** Called by Amplify when its rules allow the prompt: asks whether the user enjoys the app. */
    public void show(Amplify amplify) {
        this.amplify = amplify;
        setVisibility(VISIBLE);
        showQuestion(BasePromptViewConfig.USER_OPINION);
    }

    /** Yes on the opinion question leads to the positive question, no to the critical one. */
    private void showQuestion(final int question) {
        View layout = replaceContent(config.questionLayout);
        setText(layout, "amplify_title_text_view", baseConfig.titles[question]);
        setText(layout, "amplify_subtitle_text_view", baseConfig.subtitles[question]);
        setText(layout, "amplify_positive_button", baseConfig.positiveLabels[question]).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question == BasePromptViewConfig.USER_OPINION) {
                    showQuestion(BasePromptViewConfig.POSITIVE_FEEDBACK);
                } else {
                    amplify.notifyAnswered();
                    if (question == BasePromptViewConfig.POSITIVE_FEEDBACK) {
                        amplify.collectPositiveFeedback(getContext());
                    } else {
                        amplify.collectCriticalFeedback(getContext());
                    }
                    showThanks();
                }
            }
        });
        setText(layout, "amplify_negative_button", baseConfig.negativeLabels[question]).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question == BasePromptViewConfig.USER_OPINION) {
                    showQuestion(BasePromptViewConfig.CRITICAL_FEEDBACK);
                } else {
                    amplify.notifyAnswered();
                    hide();
                }
            }
        });
    }

    private void showThanks() {
        View layout = replaceContent(config.thanksLayout);
        setText(layout, "amplify_title_text_view", baseConfig.thanksTitle);
        setText(layout, "amplify_subtitle_text_view", baseConfig.thanksSubtitle);
        if (baseConfig.thanksDisplayTimeMs > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            }, baseConfig.thanksDisplayTimeMs);
        }
    }

    private void hide() {
        removeAllViews();
        setVisibility(GONE);
    }

    private View replaceContent(int layoutId) {
        removeAllViews();
        return LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    /** Looks the id up by name in the app's resources; only the subtitle may be missing. */
    private TextView setText(View layout, String idName, String text) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        TextView view = id == 0 ? null : (TextView) layout.findViewById(id);
        if (view != null) {
            view.setText(text);
        } else if (!idName.equals("amplify_subtitle_text_view")) {
            throw new IllegalStateException("Prompt layout has no " + idName);
        }
        return view;
    }
}

// Stand-in for Amplify's BasePromptViewConfig: the texts of the three questions and the thanks.
package com.github.stkent.amplify.prompt;

public class BasePromptViewConfig {

    static final int USER_OPINION = 0;
    static final int POSITIVE_FEEDBACK = 1;
    static final int CRITICAL_FEEDBACK = 2;

    // Indexed by the question constants above.
    final String[] titles = new String[3];
    final String[] subtitles = new String[3];
    final String[] positiveLabels = new String[3];
    final String[] negativeLabels = new String[3];
    String thanksTitle;
    String thanksSubtitle;
    /** 0 keeps the thanks on screen. */
    int thanksDisplayTimeMs;

    private BasePromptViewConfig() {
    }

    public static class Builder {

        private final BasePromptViewConfig config = new BasePromptViewConfig();

        public Builder setUserOpinionQuestionTitle(String text) {
            config.titles[USER_OPINION] = text;
            return this;
        }

        public Builder setUserOpinionQuestionSubtitle(String text) {
            config.subtitles[USER_OPINION] = text;
            return this;
        }

        public Builder setUserOpinionQuestionPositiveButtonLabel(String text) {
            config.positiveLabels[USER_OPINION] = text;
            return this;
        }

        public Builder setUserOpinionQuestionNegativeButtonLabel(String text) {
            config.negativeLabels[USER_OPINION] = text;
            return this;
        }

        public Builder setPositiveFeedbackQuestionTitle(String text) {
            config.titles[POSITIVE_FEEDBACK] = text;
            return this;
        }

        public Builder setPositiveFeedbackQuestionSubtitle(String text) {
            config.subtitles[POSITIVE_FEEDBACK] = text;
            return this;
        }

        public Builder setPositiveFeedbackQuestionPositiveButtonLabel(String text) {
            config.positiveLabels[POSITIVE_FEEDBACK] = text;
            return this;
        }

        public Builder setPositiveFeedbackQuestionNegativeButtonLabel(String text) {
            config.negativeLabels[POSITIVE_FEEDBACK] = text;
            return this;
        }

        public Builder setCriticalFeedbackQuestionTitle(String text) {
            config.titles[CRITICAL_FEEDBACK] = text;
            return this;
        }

        public Builder setCriticalFeedbackQuestionSubtitle(String text) {
            config.subtitles[CRITICAL_FEEDBACK] = text;
            return this;
        }

        public Builder setCriticalFeedbackQuestionPositiveButtonLabel(String text) {
            config.positiveLabels[CRITICAL_FEEDBACK] = text;
            return this;
        }

        public Builder setCriticalFeedbackQuestionNegativeButtonLabel(String text) {
            config.negativeLabels[CRITICAL_FEEDBACK] = text;
            return this;
        }

        public Builder setThanksTitle(String text) {
            config.thanksTitle = text;
            return this;
        }

        public Builder setThanksSubtitle(String text) {
            config.thanksSubtitle = text;
            return this;
        }

        public Builder setThanksDisplayTimeMs(int ms) {
            config.thanksDisplayTimeMs = ms;
            return this;
        }

        public BasePromptViewConfig build() {
            return config;
        }
    }
}

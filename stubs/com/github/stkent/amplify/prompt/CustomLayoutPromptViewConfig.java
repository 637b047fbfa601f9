// Stand-in for Amplify's CustomLayoutPromptViewConfig: the app's question and thanks layouts.
package com.github.stkent.amplify.prompt;

public class CustomLayoutPromptViewConfig {

    final int questionLayout;
    final int thanksLayout;

    public CustomLayoutPromptViewConfig(int questionLayout, int thanksLayout) {
        this.questionLayout = questionLayout;
        this.thanksLayout = thanksLayout;
    }
}

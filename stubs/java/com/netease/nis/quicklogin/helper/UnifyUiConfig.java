// Stand-in for NetEase quick login's UnifyUiConfig (com.netease.nis.quicklogin, sign-in service; not
// served here): the look of the one-tap login page. That page never opens here (no mobile operator
// can be reached), so the builder's styling setters change nothing.
package com.netease.nis.quicklogin.helper;

import android.content.Context;

public class UnifyUiConfig {

    private UnifyUiConfig() {
    }

    public static class Builder {

        public Builder setNavigationTitle(String title) {
            return this;
        }

        public Builder setNavigationTitleColor(int color) {
            return this;
        }

        public Builder setNavigationBackgroundColor(int color) {
            return this;
        }

        public Builder setMaskNumberColor(int color) {
            return this;
        }

        public Builder setLoginBtnText(String text) {
            return this;
        }

        public Builder setLoginBtnTextColor(int color) {
            return this;
        }

        public Builder setPrivacyTextStart(String text) {
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}

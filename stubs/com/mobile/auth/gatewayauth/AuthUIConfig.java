// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth), a sign-in service this host cannot reach:
// the look of the auth page. No auth page is shown here, so the settings are taken and not used.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {

    public static class Builder {
        public Builder setAppPrivacyColor(int a, int b) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAuthPageActIn(String in, String out) {
            return this;
        }

        public Builder setAuthPageActOut(String in, String out) {
            return this;
        }

        public Builder setCheckBoxHeight(int v) {
            return this;
        }

        public Builder setCheckBoxWidth(int v) {
            return this;
        }

        public Builder setCheckboxHidden(boolean v) {
            return this;
        }

        public Builder setDialogBottom(boolean v) {
            return this;
        }

        public Builder setDialogHeight(int v) {
            return this;
        }

        public Builder setDialogWidth(int v) {
            return this;
        }

        public Builder setLogBtnBackgroundPath(String v) {
            return this;
        }

        public Builder setLogBtnHeight(int v) {
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int v) {
            return this;
        }

        public Builder setLogBtnOffsetY_B(int v) {
            return this;
        }

        public Builder setLogBtnTextColor(int v) {
            return this;
        }

        public Builder setLogBtnTextSize(int v) {
            return this;
        }

        public Builder setLogBtnWidth(int v) {
            return this;
        }

        public Builder setNavColor(int v) {
            return this;
        }

        public Builder setNavHidden(boolean v) {
            return this;
        }

        public Builder setNavReturnHidden(boolean v) {
            return this;
        }

        public Builder setNumFieldOffsetY_B(int v) {
            return this;
        }

        public Builder setNumberColor(int v) {
            return this;
        }

        public Builder setNumberLayoutGravity(int v) {
            return this;
        }

        public Builder setNumberSize(int v) {
            return this;
        }

        public Builder setPageBackgroundPath(String v) {
            return this;
        }

        public Builder setPrivacyBefore(String v) {
            return this;
        }

        public Builder setPrivacyMargin(int v) {
            return this;
        }

        public Builder setPrivacyState(boolean v) {
            return this;
        }

        public Builder setPrivacyTextSize(int v) {
            return this;
        }

        public Builder setProtocolGravity(int v) {
            return this;
        }

        public Builder setScreenOrientation(int v) {
            return this;
        }

        public Builder setSloganHidden(boolean v) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean v) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String v) {
            return this;
        }

        public Builder setVendorPrivacySuffix(String v) {
            return this;
        }

        public Builder setWebNavColor(int v) {
            return this;
        }

        /**
         * Every setter drops its value and returns the builder, so the config made here carries no
         * settings; in the SDK the builder keeps each value and draws the auth page from them.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}

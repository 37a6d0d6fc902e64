// Stand-in for the Pangle (Bytedance) ad SDK: an ad request description.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private AdSlot() {
    }

    public static class Builder {
        public Builder setCodeId(String codeId) { return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setAdCount(int count) { return this; }
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setOrientation(int orientation) { return this; }

        /**
         * Every builder setting is ignored here, so the slot carries no code id, size or count,
         * unlike Pangle's AdSlot, which sends them with the request.
         */
        public AdSlot build() {
            return new AdSlot();
        }
    }
}

/* Stand-in for Google's native ad templates (nativetemplates), which no registry here serves: a template's style; the stand-in has none to set. */
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}

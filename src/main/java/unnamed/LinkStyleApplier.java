/*
 * Maps one AnnotatedString.Range to a range whose link annotation carries the stored
 * TextLinkStyles, but only for links whose b is null. Such a Url or Clickable annotation is
 * rebuilt with the stored styles and keeps its a value; a Clickable also keeps its listener c.
 * AnnotatedString.Range.a then builds the replacement range from the original one. Every other
 * range is returned as the same object. Both switch branches apply this identical rule, so mode
 * does not change the result.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;
import androidx.compose.ui.text.TextLinkStyles;

import kotlin.jvm.functions.Function1;

public final class LinkStyleApplier implements Function1 {

    public final int mode;
    public final TextLinkStyles linkStyles;

    public LinkStyleApplier(TextLinkStyles textLinkStyles, int i) {
        this.mode = i;
        this.linkStyles = textLinkStyles;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        TextLinkStyles textLinkStyles = this.linkStyles;
        // obj must be an AnnotatedString.Range whose item a is an AnnotatedString.Annotation, or
        // this cast and the one below throw ClassCastException.
        AnnotatedString.Range range = (AnnotatedString.Range) obj;
        switch (i) {
            case 0:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal = TextKt.a;
                AnnotatedString.Annotation annotation = (AnnotatedString.Annotation) range.a;
                // Links without their own styles get the given ones.
                if (annotation instanceof LinkAnnotation.Url) {
                    LinkAnnotation.Url url = (LinkAnnotation.Url) annotation;
                    if (url.b == null) {
                        return AnnotatedString.Range.a(range, new LinkAnnotation.Url(url.a, textLinkStyles), 0, 0, 14);
                    }
                }
                // A Url whose b is already set also reaches this test. Its instanceof check fails,
                // so it falls through and the range is returned untouched.
                if (annotation instanceof LinkAnnotation.Clickable) {
                    LinkAnnotation.Clickable clickable = (LinkAnnotation.Clickable) annotation;
                    if (clickable.b == null) {
                        LinkInteractionListener listener = clickable.c;
                        return AnnotatedString.Range.a(range, new LinkAnnotation.Clickable(clickable.a, textLinkStyles, listener), 0, 0, 14);
                    }
                }
                // The range is returned as is, so an input that needs no styles yields the same
                // instance rather than a copy.
                return range;
            default:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal2 = androidx.compose.material.TextKt.a;
                AnnotatedString.Annotation annotation2 = (AnnotatedString.Annotation) range.a;
                if (annotation2 instanceof LinkAnnotation.Url) {
                    LinkAnnotation.Url url2 = (LinkAnnotation.Url) annotation2;
                    if (url2.b == null) {
                        return AnnotatedString.Range.a(range, new LinkAnnotation.Url(url2.a, textLinkStyles), 0, 0, 14);
                    }
                }
                if (annotation2 instanceof LinkAnnotation.Clickable) {
                    LinkAnnotation.Clickable clickable2 = (LinkAnnotation.Clickable) annotation2;
                    if (clickable2.b == null) {
                        LinkInteractionListener listener2 = clickable2.c;
                        return AnnotatedString.Range.a(range, new LinkAnnotation.Clickable(clickable2.a, textLinkStyles, listener2), 0, 0, 14);
                    }
                }
                return range;
        }
    }
}

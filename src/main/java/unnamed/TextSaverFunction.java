/*
 * Dispatches on a variant number fixed at construction to one of thirty unrelated two-argument
 * bodies, so a single class can fill many Function2 slots. Most bodies take a SaverScope receiver
 * and turn the argument into plain values: a single field, a Float or Integer list, or a list that
 * mixes raw fields with results of SaversKt.a applied to nested values. The others query an
 * IntrinsicMeasurable, add one to an Integer, or call the reset-step-history screen. Each instance
 * always runs the same body, and a receiver of the wrong type fails with ClassCastException in
 * that body's first cast.
 */
package unnamed;

import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaverKt$Saver$1;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.SaversKt$NonNullValueClassSaver$1;
import androidx.compose.ui.text.Savers_androidKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.UrlAnnotation;
import androidx.compose.ui.text.VerbatimTtsAnnotation;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

import com.daltedex.stepup.activities.resetstephistory.ResetStepHistoryScreenComposeKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class TextSaverFunction implements Function2 {
    /**
     * Values 0 to 28 each have their own case. Any other value, including 29 and negatives, runs
     * the TextLinkStyles body.
     */
    public final int variant;

    /**
     * The byte parameter is not stored; only the variant has any effect.
     */
    public TextSaverFunction(byte marker, int variant) {
        this.variant = variant;
    }

    /**
     * Shortcut for the reset-step-history body: the argument is discarded and the variant is fixed
     * at 6.
     */
    public TextSaverFunction(int ignored) {
        this.variant = 6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object receiver, Object argument) {
        switch (this.variant) {
            // Cases 0 to 4 pass the Integer argument to an IntrinsicMeasurable method. Cases 2 and
            // 3 call the same method, as do cases 1 and 4, so each pair gives identical results
            // for the same input.
            case 0:
                return ((IntrinsicMeasurable) receiver).B((Integer) argument);
            case 1:
                return ((IntrinsicMeasurable) receiver).h((Integer) argument);
            case 2:
                return ((IntrinsicMeasurable) receiver).A((Integer) argument);
            case 3:
                return ((IntrinsicMeasurable) receiver).A((Integer) argument);
            case 4:
                return ((IntrinsicMeasurable) receiver).h((Integer) argument);
            case 5: {
                SaverScope scope = (SaverScope) receiver;
                // The saver scope is not used. The value read from the state is cast to Float, so
                // anything else throws ClassCastException.
                return (Float) ((PullToRefreshStateImpl) argument).a.e();
            }
            case 6: {
                Composer composer = (Composer) receiver;
                ((Integer) argument).getClass();
                // The Integer argument is only type-checked; the screen is always called with
                // flags derived from 1, whatever was passed.
                ResetStepHistoryScreenComposeKt.ResetStepHistoryScreen(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 7: {
                int count = (Integer) receiver;
                CoroutineContext.Element element = (CoroutineContext.Element) argument;
                // Adds one per call and ignores the element, so folding from 0 across three
                // elements yields 3.
                return count + 1;
            }
            case 8: {
                SaverScope scope = (SaverScope) receiver;
                // The argument is returned as it is, null included.
                return argument;
            }
            case 9: {
                SaverScope scope = (SaverScope) receiver;
                AnnotatedString it = (AnnotatedString) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                String str = it.b;
                Object ranges = SaversKt.a(it.a, SaversKt.b, scope);
                // Two-entry list: index 0 is the text string and index 1 is the range list after
                // SaversKt.a with SaversKt.b.
                return CollectionsKt.j(new Object[]{str, ranges});
            }
            case 10: {
                SaverScope scope = (SaverScope) receiver;
                TextDecoration it = (TextDecoration) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                // Cases 10, 13, 15, 25 and 26 each return their argument's field a directly, with
                // no wrapping list.
                return it.a;
            }
            case 11: {
                SaverScope scope = (SaverScope) receiver;
                TextGeometricTransform it = (TextGeometricTransform) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                Float first = it.a;
                Float second = it.b;
                // Two-entry Float list, field a then field b.
                return CollectionsKt.j(new Float[]{first, second});
            }
            case 12: {
                SaverScope scope = (SaverScope) receiver;
                TextIndent it = (TextIndent) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                SaversKt$NonNullValueClassSaver$1 textUnitSaver = SaversKt.s;
                // Both fields are longs, wrapped as TextUnit so they fit the TextUnit-typed saver.
                // The result is a two-entry list, a then b.
                return CollectionsKt.j(new Object[]{SaversKt.a(new TextUnit(it.a), textUnitSaver, scope), SaversKt.a(new TextUnit(it.b), textUnitSaver, scope)});
            }
            case 13: {
                SaverScope scope = (SaverScope) receiver;
                FontWeight it = (FontWeight) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                return it.a;
            }
            case 14: {
                SaverScope scope = (SaverScope) receiver;
                LinkAnnotation.Url it = (LinkAnnotation.Url) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                // Index 0 is field a as it is, and index 1 is field b passed with SaversKt.j. Case
                // 24 builds the same layout for clickable links.
                return CollectionsKt.j(new Object[]{it.a, SaversKt.a(it.b, SaversKt.j, scope)});
            }
            case 15: {
                SaverScope scope = (SaverScope) receiver;
                BaselineShift it = (BaselineShift) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                return it.a;
            }
            case 16: {
                SaverScope scope = (SaverScope) receiver;
                List it = (List) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                // Size and order are kept: entry i is range i passed with SaversKt.c, and an empty
                // list gives an empty ArrayList.
                ArrayList arrayList = new ArrayList(it.size());
                int size = it.size();
                for (int index = 0; index < size; index++) {
                    arrayList.add(SaversKt.a((AnnotatedString.Range) it.get(index), SaversKt.c, scope));
                }
                return arrayList;
            }
            case 17: {
                SaverScope scope = (SaverScope) receiver;
                TextRange it = (TextRange) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                // The range is one packed long: its high 32 bits become index 0 and its low 32
                // bits index 1. Example: (3L << 32) | 7 saves as [3, 7].
                return CollectionsKt.j(new Integer[]{Integer.valueOf((int) (it.a >> 32)), Integer.valueOf((int) (it.a & 4294967295L))});
            }
            case 18: {
                SaverScope scope = (SaverScope) receiver;
                Shadow it = (Shadow) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                // Three entries: the color long wrapped as Color with SaversKt.r, the offset long
                // wrapped as Offset with SaversKt.t, then the float c unwrapped.
                return CollectionsKt.j(new Object[]{SaversKt.a(new Color(it.a), SaversKt.r, scope), SaversKt.a(new Offset(it.b), SaversKt.t, scope), Float.valueOf(it.c)});
            }
            case 19: {
                SaverScope scope = (SaverScope) receiver;
                TextUnit it = (TextUnit) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                long unspecified = TextUnit.c;
                // Boolean.FALSE marks a value equal to the static TextUnit.c. Any other value
                // becomes a list of TextUnit.c(a) and a TextUnitType built from TextUnit.b(a).
                return (it != null && TextUnit.a(it.a, unspecified)) ? Boolean.FALSE : CollectionsKt.j(new Object[]{TextUnit.c(it.a), new TextUnitType(TextUnit.b(it.a))});
            }
            // As in case 19, an unspecified value saves as Boolean.FALSE. Otherwise the packed
            // long is split into its high and low 32 bits, each read back with
            // Float.intBitsToFloat, giving a two-entry Float list with the high half first.
            case 20: {
                SaverScope scope = (SaverScope) receiver;
                Offset it = (Offset) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                // The constant packs two NaN floats, i.e. an unspecified offset
                return (it != null && Offset.c(it.a, 9205357640488583168L)) ? Boolean.FALSE : CollectionsKt.j(new Float[]{Float.valueOf(Float.intBitsToFloat((int) (it.a >> 32))), Float.valueOf(Float.intBitsToFloat((int) (it.a & 4294967295L)))});
            }
            case 21: {
                SaverScope scope = (SaverScope) receiver;
                LocaleList it = (LocaleList) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                List list = it.a;
                ArrayList arrayList = new ArrayList(list.size());
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    // One entry per locale in list order, each passed with SaversKt.v.
                    arrayList.add(SaversKt.a((Locale) list.get(index), SaversKt.v, scope));
                }
                return arrayList;
            }
            case 22: {
                SaverScope scope = (SaverScope) receiver;
                Locale it = (Locale) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                // Saves the locale as a language tag string such as en-US, read from field a.
                return it.a.toLanguageTag();
            }
            case 23: {
                SaverScope scope = (SaverScope) receiver;
                LineHeightStyle it = (LineHeightStyle) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                // Index 2 is a new Mode built with no arguments, so that slot carries nothing from
                // the style.
                return CollectionsKt.j(new Object[]{new LineHeightStyle.Alignment(it.a), new LineHeightStyle.Trim(it.b), new LineHeightStyle.Mode()});
            }
            case 24: {
                SaverScope scope = (SaverScope) receiver;
                LinkAnnotation.Clickable it = (LinkAnnotation.Clickable) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                return CollectionsKt.j(new Object[]{it.a, SaversKt.a(it.b, SaversKt.j, scope)});
            }
            case 25: {
                SaverScope scope = (SaverScope) receiver;
                VerbatimTtsAnnotation it = (VerbatimTtsAnnotation) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                return it.a;
            }
            case 26: {
                SaverScope scope = (SaverScope) receiver;
                UrlAnnotation it = (UrlAnnotation) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                return it.a;
            }
            case 27: {
                SaverScope scope = (SaverScope) receiver;
                ParagraphStyle it = (ParagraphStyle) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                TextIndent defaultIndent = TextIndent.c;
                LineHeightStyle defaultLineHeightStyle = LineHeightStyle.c;
                // Nine entries in field order a to i. Fields a and b are wrapped as TextAlign and
                // TextDirection, c as TextUnit, g as LineBreak and h as Hyphens. The rest pass
                // through their savers as they are.
                return CollectionsKt.j(new Object[]{new TextAlign(it.a), new TextDirection(it.b), SaversKt.a(new TextUnit(it.c), SaversKt.s, scope), SaversKt.a(it.d, SaversKt.m, scope), SaversKt.a(it.e, Savers_androidKt.a, scope), SaversKt.a(it.f, SaversKt.w, scope), SaversKt.a(new LineBreak(it.g), Savers_androidKt.b, scope), new Hyphens(it.h), SaversKt.a(it.i, Savers_androidKt.c, scope)});
            }
            case 28: {
                SaverScope scope = (SaverScope) receiver;
                SpanStyle it = (SpanStyle) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                SaversKt$NonNullValueClassSaver$1 colorSaver = SaversKt.r;
                Object savedColor = SaversKt.a(new Color(it.a.b()), colorSaver, scope);
                SaversKt$NonNullValueClassSaver$1 textUnitSaver = SaversKt.s;
                Object savedFontSize = SaversKt.a(new TextUnit(it.b), textUnitSaver, scope);
                FontWeight defaultWeight = FontWeight.b;
                Object savedFontWeight = SaversKt.a(it.c, SaversKt.n, scope);
                FontStyle fontStyle = it.d;
                FontSynthesis fontSynthesis = it.e;
                // Slot 5 of the saved list is always the constant -1, not a field of the span
                // style.
                Integer minusOne = -1;
                String fontFeatureSettings = it.g;
                Object savedSpacing = SaversKt.a(new TextUnit(it.h), textUnitSaver, scope);
                Object savedShift = SaversKt.a(it.i, SaversKt.o, scope);
                Object savedTransform = SaversKt.a(it.j, SaversKt.l, scope);
                LocaleList defaultLocales = LocaleList.c;
                Object savedLocales = SaversKt.a(it.k, SaversKt.u, scope);
                Object savedBackground = SaversKt.a(new Color(it.l), colorSaver, scope);
                Object savedDecoration = SaversKt.a(it.m, SaversKt.k, scope);
                Shadow defaultShadow = Shadow.d;
                Object savedShadow = SaversKt.a(it.n, SaversKt.q, scope);
                // Fourteen entries. Font style, font synthesis, the -1 and the feature-settings
                // string are stored raw, and every other entry goes through a saver.
                return CollectionsKt.j(new Object[]{savedColor, savedFontSize, savedFontWeight, fontStyle, fontSynthesis, minusOne, fontFeatureSettings, savedSpacing, savedShift, savedTransform, savedLocales, savedBackground, savedDecoration, savedShadow});
            }
            default: {
                SaverScope scope = (SaverScope) receiver;
                TextLinkStyles it = (TextLinkStyles) argument;
                SaverKt$Saver$1 saverHolder = SaversKt.a;
                SpanStyle spanStyle = it.a;
                SaverKt$Saver$1 spanStyleSaver = SaversKt.i;
                // Four entries, fields a to d of the link styles, each passed with the same
                // span-style saver SaversKt.i.
                return CollectionsKt.j(new Object[]{SaversKt.a(spanStyle, spanStyleSaver, scope), SaversKt.a(it.b, spanStyleSaver, scope), SaversKt.a(it.c, spanStyleSaver, scope), SaversKt.a(it.d, spanStyleSaver, scope)});
            }
        }
    }
}

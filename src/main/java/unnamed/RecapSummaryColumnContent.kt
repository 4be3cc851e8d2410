package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnitKt

import com.daltedex.stepup.R
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.RecapFooterLogoKt
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.recap.ui.RecapTitleHeaderKt
import com.daltedex.stepup.recap.ui.pages.RecapBarsSizingKt
import com.daltedex.stepup.recap.ui.pages.RecapMonthlyStepsViewKt

/**
 * Content for a BoxWithConstraints. items and maxValue are read only for non-monthly periods.
 */
class RecapSummaryColumnContent(
    val summary: RecapSummary,
    val title: String,
    val items: List<*>,
    val maxValue: Double,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changedArg: Int,
    ) {
        var changed = changedArg
        // When the caller sets neither bit covered by mask 6, the code fills them in: 4 when
        // composer.N(scope) is true, otherwise 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.N(scope)) 4 else 2
        }
        // Mask 0x13 keeps bits 0, 1 and 4. The second argument is false only for 18, which means
        // bits 1 and 4 are set and bit 0 is clear.
        if (composer.r(changed and 1, (changed and 0x13) != 18)) {
            // Top padding only when the height is bounded
            val top = if (Constraints.d(scope.c())) scope.h() * 0.04f else 0.0f
            // As an example, an h() of 600 gives a top padding of 24.
            val modifier = PaddingKt.h(SizeKt.c, 0.0f, top, 1)
            val verticalArrangement = Arrangement.c
            val horizontalAlignment = Alignment.Companion.n
            val policy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer, 48)
            val hashCode = composer.m().hashCode()
            val map = composer.p()
            val modifier1 = ComposedModifierKt.c(composer, modifier)
            val createNode = ComposeUiNode.Companion.b
            if (composer.j() == null) {
                ComposablesKt.b()
            }
            // Four nested columns follow, each opened by the same E, create-or-reuse and update
            // sequence. Each must be matched by one t() in reverse order.
            composer.E()
            if (composer.f()) {
                composer.F(createNode)
            } else {
                composer.q()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.b(composer, policy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.e
            Updater.b(composer, map, setLocalMap)
            val setCompositeKeyHash = ComposeUiNode.Companion.g
            if (composer.f() || composer.z() != hashCode) {
                ComposeNodeSupport.applyCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.Companion.d
            Updater.b(composer, modifier1, setModifier)
            RecapTitleHeaderKt.RecapTitleHeader(summary.headerTitle, null, composer, 0, 2)
            val base = Modifier.Companion.a
            val modifier2 = SizeKt.f(ColumnScope.a(base), 1.0f)
            val policy1 = ColumnKt.a(Arrangement.f, horizontalAlignment, composer, 54)
            val hashCode1 = composer.m().hashCode()
            val map1 = composer.p()
            val modifier3 = ComposedModifierKt.c(composer, modifier2)
            if (composer.j() == null) {
                ComposablesKt.b()
            }
            composer.E()
            if (composer.f()) {
                composer.F(createNode)
            } else {
                composer.q()
            }
            Updater.b(composer, policy1, setMeasurePolicy)
            Updater.b(composer, map1, setLocalMap)
            if (composer.f() || composer.z() != hashCode1) {
                ComposeNodeSupport.applyCompositeKeyHash(hashCode1, composer, hashCode1, setCompositeKeyHash)
            }
            Updater.b(composer, modifier3, setModifier)

            // Title and Subtitles
            val aligned = Arrangement.g(3.0f)
            val modifier4 = PaddingKt.h(base, 24.0f, 0.0f, 2)
            val policy2 = ColumnKt.a(aligned, horizontalAlignment, composer, 54)
            val hashCode2 = composer.m().hashCode()
            val map2 = composer.p()
            val modifier5 = ComposedModifierKt.c(composer, modifier4)
            if (composer.j() == null) {
                ComposablesKt.b()
            }
            composer.E()
            if (composer.f()) {
                composer.F(createNode)
            } else {
                composer.q()
            }
            Updater.b(composer, policy2, setMeasurePolicy)
            Updater.b(composer, map2, setLocalMap)
            if (composer.f() || composer.z() != hashCode2) {
                ComposeNodeSupport.applyCompositeKeyHash(hashCode2, composer, hashCode2, setCompositeKeyHash)
            }
            Updater.b(composer, modifier5, setModifier)
            val heading = StringResources_androidKt.a(R.string.recap_summary_title, composer)
            val captionSize = RecapTheme.captionTextSize
            val textColor = Color.d
            TextKt.b(
                heading, null, textColor, null, captionSize, null, null, null, 0L, null, TextAlign(3), 0L, 0, false,
                0, 0, null, composer, 384, 0, 261098
            )
            val headlineSize = RecapTheme.headlineTextSize
            val align = TextAlign(3)
            TextKt.b(
                title, null, textColor, null, headlineSize, null, null, null, 0L, null, align, 0L, 0, false, 2, 0,
                null, composer, 384, 24576, 244714
            )
            val comparison = summary.monthlyComparison
            // The comparison line appears only when monthlyComparison is non-null. Both branches
            // still pair O with I, each with its own constant.
            if (comparison == null) {
                composer.O(1455516681)
                composer.I()
            } else {
                composer.O(1455516682)
                TextKt.b(
                    StringResources_androidKt.b(
                        R.string.recap_summary_comparison,
                        arrayOf<Any?>("${comparison.percent}%", comparison.reference),
                        composer
                    ),
                    null, textColor, null, captionSize, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0,
                    0, null, composer, 384, 0, 261098
                )
                composer.I()
            }
            composer.t()

            // Bars Section
            val modifier6 = PaddingKt.h(SizeKt.f(ColumnScopeInstance.a.c(base, false), 1.0f), 30.0f, 0.0f, 2)
            val policy3 = ColumnKt.a(verticalArrangement, Alignment.Companion.m, composer, 0)
            val hashCode3 = composer.m().hashCode()
            val map3 = composer.p()
            val modifier7 = ComposedModifierKt.c(composer, modifier6)
            if (composer.j() == null) {
                ComposablesKt.b()
            }
            composer.E()
            if (composer.f()) {
                composer.F(createNode)
            } else {
                composer.q()
            }
            Updater.b(composer, policy3, setMeasurePolicy)
            Updater.b(composer, map3, setLocalMap)
            if (composer.f() || composer.z() != hashCode3) {
                ComposeNodeSupport.applyCompositeKeyHash(hashCode3, composer, hashCode3, setCompositeKeyHash)
            }
            Updater.b(composer, modifier7, setModifier)
            // Monthly periods always show the calendar, even when items is empty. Other periods
            // show bars only when items is non-empty and otherwise show the no-data message.
            if (summary.period is RecapPeriod.Monthly) {
                composer.O(-1752011514)
                RecapMonthlyStepsViewKt.MonthlyStepsCalendar(summary, composer, 8)
                composer.I()
            } else if (items.isNotEmpty()) {
                composer.O(-1751703994)
                // The bar width is computed outside BoxWithConstraints so that MonthBarsContent
                // receives it together with items and maxValue.
                val barWidth = RecapBarsSizingKt.computeBarsSizing(RecapTheme.barsSizing, composer)
                BoxWithConstraintsKt.a(
                    null, null, false,
                    ComposableLambdaKt.c(-655324400, MonthBarsContent(items, barWidth, maxValue), composer),
                    composer, 3072, 7
                )
                composer.I()
            } else {
                composer.O(-1746734384)
                val message = StringResources_androidKt.a(R.string.recap_no_data_message, composer)
                val fontSize = TextUnitKt.d(24)
                val fontWeight = RecapTheme.emphasisFontWeight
                // The no-data message uses textColor at half alpha.
                val color = Color.b(0.5f, textColor)
                TextKt.b(
                    message, SizeKt.f(base, 1.0f), color, null, fontSize, null, fontWeight, null, 0L, null,
                    TextAlign(3), 0L, 0, false, 0, 0, null, composer, 25008, 0, 261032
                )
                composer.I()
            }
            // These two calls close the bars column and then the middle column. The outermost
            // column stays open for the footer.
            composer.t()
            composer.t()

            // Footer
            RecapFooterLogoKt.RecapFooterLogo(PaddingKt.h(base, 12.0f, 0.0f, 2), composer, 6)
            // Closes the outer column opened at the top.
            composer.t()
        } else {
            composer.G()
        }
    }
}

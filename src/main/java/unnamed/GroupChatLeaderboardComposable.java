/*
 * Implements a Compose content lambda that takes a Composer and an int of change flags. Kind 0
 * wraps a nested instance of this class (kind 1) in ThemeKt.ThemedContent. Any other kind renders
 * GroupChatLeaderBoardRow for the captured chat, with a remembered click callback. Both branches
 * call skipToGroupEnd instead of emitting anything when composer.r returns false. The nested
 * instance shares the same GroupChatVo and listener, so a themed call ends by drawing a single
 * row.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.daltedex.stepup.activities.ui.theme.ThemeKt;
import com.daltedex.stepup.fragments.v2.FriendItemClickListener;
import com.daltedex.stepup.fragments.v2.GroupChatLeaderBoardRowKt;
import com.daltedex.stepup.fragments.v2.GroupChatVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GroupChatLeaderboardComposable implements Function2
{
    // 0 wraps the row in the app theme, any other value draws the row itself
    public final int kind;
    public final GroupChatVo groupChatVo;
    public final FriendItemClickListener listener;

    public GroupChatLeaderboardComposable( GroupChatVo groupChatVo, FriendItemClickListener friendItemClickListener, int i ) {
        this.kind = i;
        this.groupChatVo = groupChatVo;
        this.listener = friendItemClickListener;
    }

    public final Object invoke( Object obj, Object obj2 ) {
        GroupChatVo groupChatVo = this.groupChatVo;
        boolean shouldRun = false;
        Unit unit = Unit.INSTANCE;
        FriendItemClickListener friendItemClickListener = this.listener;
        Composer composer = (Composer) obj;
        boolean shouldRunRow = false;
        switch( this.kind ) {
            case 0:
                // Only the low two bits of the flags decide this value: it is true unless they
                // equal 2. For example, flags 6 (binary 110) give 2 and leave it false, while 7
                // gives 3 and sets it true.
                if ( ( ( ( Number ) obj2 ).intValue() & 3 ) != 2 ) {
                    shouldRun = true;
                }
                if ( composer.r( ( ( Number ) obj2 ).intValue() & 1, shouldRun ) ) {
                    // The inner lambda is built with kind 1, so the theme's content draws the row
                    // rather than another theme wrapper. 1470650567 is passed to
                    // ComposableLambdaKt.c unchanged.
                    ThemeKt.ThemedContent( ComposableLambdaKt.c( 1470650567, new GroupChatLeaderboardComposable( groupChatVo, friendItemClickListener, 1 ), composer ), composer, 6 );
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                if ( ( ( ( Number ) obj2 ).intValue() & 3 ) != 2 ) {
                    shouldRunRow = true;
                }
                if ( composer.r( ( ( Number ) obj2 ).intValue() & 1, shouldRunRow ) ) {
                    // The two checks are joined with | rather than ||, so both changedInstance
                    // calls run every time. The callback is rebuilt when the listener or the chat
                    // instance differs from last time, or when nothing has been remembered yet.
                    boolean changed = composer.changedInstance( friendItemClickListener ) | composer.changedInstance( groupChatVo );
                    Object onClick = composer.rememberedValue();
                    if ( changed || onClick == Composer.Companion.getEmpty() ) {
                        // The listener, the code 17 and the chat go to ActionDispatcher as is. The
                        // new object is stored so that later compositions with the same inputs
                        // reuse it.
                        onClick = new ActionDispatcher( friendItemClickListener, 17, groupChatVo );
                        composer.updateRememberedValue( onClick );
                    }
                    GroupChatLeaderBoardRowKt.GroupChatLeaderBoardRow( groupChatVo, ( Function0 ) onClick, composer, 8 );
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}

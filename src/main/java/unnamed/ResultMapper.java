/*
 * Implements many small one-argument mappings behind one Function1, and kind picks which one runs.
 * Most wrap a response in Result.Companion.success, or map a Void or Unit receiver to
 * success(Unit.INSTANCE). Kind 0 turns an email-auth response with error text into a failure.
 * Others return a BarItem id, narrow a coroutine context element, or test a RecyclerViewItemVo's
 * subtype. A receiver that does not match its case's type fails with ClassCastException.
 */
package unnamed;


import com.daltedex.stepup.activities.history.BarItem;
import com.daltedex.stepup.fragments.v2.GroupChatVo;
import com.daltedex.stepup.fragments.v2.GroupTotalVo;
import com.daltedex.stepup.fragments.v2.InviteLinkVo;
import com.daltedex.stepup.network.beans.ErrorCode;
import com.daltedex.stepup.network.beans.Result;
import com.daltedex.stepup.recyclerview.RecyclerViewItemVo;
import com.daltedex.stepup.stepmodel.GroupDetails;
import com.daltedex.stepup.stepmodel.email.GenericEmailAuthResponse;
import com.daltedex.stepup.stepmodel.friends.HideMigrationResponse;
import com.daltedex.stepup.stepmodel.inbox.GroupChatResponse;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public final class ResultMapper implements Function1 {
    /**
     * Set at construction and never changed. Values 2, 3 and 6, like any value above 28 or below
     * 0, have no case of their own and reach the default branch.
     */
    public final int kind;

    public ResultMapper(int i) {
        kind = i;
    }

    @Override
    public Object invoke(Object receiver) {
        switch (this.kind) {
            case 0: {
                GenericEmailAuthResponse response = (GenericEmailAuthResponse) receiver;
                // A null response throws NullPointerException here, before the error is read.
                response.getClass();
                String error = response.getError();
                // A null or blank error counts as success. Any
                // other text becomes Failed carrying that text.
                if (error == null || StringsKt.isBlank(error)) {
                    return Result.Companion.success(response);
                } else {
                    return Result.Companion.failure(new ErrorCode.Failed(response.getError(), null));
                }
            }
            case 1: {
                CoroutineContext.Element it = (CoroutineContext.Element) receiver;
                // Any element that is not an ExecutorCoroutineDispatcher maps to null instead of
                // throwing.
                return it instanceof ExecutorCoroutineDispatcher ? (ExecutorCoroutineDispatcher) it : null;
            }
            case 4: {
                HideMigrationResponse response = (HideMigrationResponse) receiver;
                response.getClass();
                return Result.Companion.success(response);
            }
            case 5: {
                BarItem it = (BarItem) receiver;
                it.getClass();
                // This returns the item's id itself rather than a Result, unlike the
                // response-mapping kinds.
                return it.getId();
            }
            case 7: {
                GroupChatResponse response = (GroupChatResponse) receiver;
                response.getClass();
                return Result.Companion.success(response);
            }
            case 8: {
                // A cast to Void succeeds only for null, so these kinds expect a null receiver and
                // throw ClassCastException for any actual object.
                Void it = (Void) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 9: {
                ArrayList list = (ArrayList) receiver;
                // No null check comes before the wrap here or in kind 10, unlike kinds 0, 4, 5 and
                // 7.
                return Result.Companion.success(list);
            }
            case 10: {
                GroupDetails details = (GroupDetails) receiver;
                return Result.Companion.success(details);
            }
            case 11: {
                Void it = (Void) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 12: {
                Void it = (Void) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 13: {
                Void it = (Void) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 14: {
                Void it = (Void) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 15: {
                Void it = (Void) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 16: {
                Void it = (Void) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 17: {
                // The receiver is cast only as a type check. The result is built from
                // Unit.INSTANCE regardless, and a null receiver passes the cast too.
                Unit it = (Unit) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 18: {
                Unit it = (Unit) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 19: {
                Unit it = (Unit) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 20: {
                Void it = (Void) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 21: {
                Void it = (Void) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 22: {
                Void it = (Void) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 23: {
                Void it = (Void) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 24: {
                Void it = (Void) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 25: {
                Void it = (Void) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 26: {
                Void it = (Void) receiver;
                return Result.Companion.success(Unit.INSTANCE);
            }
            case 27: {
                RecyclerViewItemVo it = (RecyclerViewItemVo) receiver;
                // Kinds 27, 28 and the default return a boxed Boolean: true only for GroupTotalVo,
                // InviteLinkVo or GroupChatVo respectively. A null receiver gives false, since
                // instanceof is false for null.
                return Boolean.valueOf(it instanceof GroupTotalVo);
            }
            case 28: {
                RecyclerViewItemVo it = (RecyclerViewItemVo) receiver;
                return Boolean.valueOf(it instanceof InviteLinkVo);
            }
            default: {
                // Besides the GroupChatVo test, this branch also receives kinds 2, 3, 6 and every
                // unlisted value. It throws ClassCastException if their receiver is not a
                // RecyclerViewItemVo.
                RecyclerViewItemVo it = (RecyclerViewItemVo) receiver;
                return Boolean.valueOf(it instanceof GroupChatVo);
            }
        }
    }
}

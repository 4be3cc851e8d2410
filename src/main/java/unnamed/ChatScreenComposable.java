/*
 * Captures the whole argument list of one ChatScreenKt.ChatScreen call and repeats that call each
 * time invoke receives a Composer. The constructor only copies its parameters into final fields,
 * so every repeat sees the same state objects, callbacks and flag mask. invoke ignores its second
 * argument and sets bit 0 of the stored mask. It passes the mask through the Compose runtime's
 * updateChangedFlags, then forwards every field in constructor order, followed by the Composer and
 * the adjusted mask. Instances share nothing, and the only order needed is construction before
 * invocation.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.ui.chat.ChatScreenKt;
import com.daltedex.stepup.chat.klipy.model.KlipySelection;
import com.daltedex.stepup.fragments.chatuimodel.ChatInputState;
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState;
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo;
import com.daltedex.stepup.friends.ui.BlockedProfileUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Implements Function2 so it can be used wherever a function of a Composer and a second value is
 * expected; each normal completion returns Unit.
 */
public final class ChatScreenComposable implements Function2 {
   /**
    * Screen and input state are held by reference, so whatever changes their owners make before a
    * repeat is what ChatScreen receives next.
    */
   public final ChatScreenState screenState;
   public final ChatInputState inputState;
   public final Function1 onInputChange;
   public final Function1 onSendClick;
   public final Function1 onAttachClick;
   public final Function0 onBackClick;
   public final Function1 onReactionClick;
   public final Function1 onMessageLongPress;
   public final Function0 onLoadMore;
   public final Function1 onGifSelected;
   public final Function1 onStickerSelected;
   public final Function1 onReportMessage;
   public final Function1 onBlockUser;
   public final Function0 onRetry;
   public final Function0 onScrollToBottom;
   public final Function1 onMessageSelected;
   public final Modifier modifier;
   public final Function1 onEvent;
   /**
    * The flow is only stored here and never collected; ChatScreen is the sole receiver.
    */
   public final SharedFlow events;
   public final String chatId;
   public final ReactionDetailVo reactionDetail;
   public final String selectedMessageId;
   public final Function1 onReactionSelected;
   /**
    * A nested two-argument function, passed through untouched as ChatScreen's content slot
    * argument.
    */
   public final Function2 contentSlot;
   public final Function0 onDismiss;
   public final Function0 onConfirm;
   public final String title;
   public final Function1 onMediaPicked;
   public final Function0 onSearchClick;
   public final Function0 onPollClick;
   public final Function0 onEmojiClick;
   public final Function0 onVoiceClick;
   public final Function1 onUserClick;
   public final boolean isSelectionMode;
   public final Bitmap previewBitmap;
   public final boolean isLoading;
   /**
    * The array reference itself is kept rather than a copy, so later writes to the array by its
    * owner show up in the next repeat.
    */
   public final byte[] imageBytes;
   public final KlipySelection klipySelection;
   public final boolean isTyping;
   public final boolean isEnabled;
   public final double progress;
   public final Function1 onSelectionChanged;
   public final Function1 onGifPreview;
   public final Function0 onBlockedProfileBack;
   public final BlockedProfileUiState blockedProfileState;
   public final Function0 onUnblock;
   /**
    * Mask captured from the original call; invoke never passes it on as is, only after setting bit
    * 0 and running it through updateChangedFlags.
    */
   public final int flags;

   /**
    * Takes forty-six ChatScreen arguments plus the flag mask, in exactly the order invoke forwards
    * them, so a change to ChatScreen's parameter list has to be matched both here and in invoke.
    */
   public ChatScreenComposable(ChatScreenState screenState, ChatInputState inputState, Function1 onInputChange, Function1 onSendClick, Function1 onAttachClick, Function0 onBackClick, Function1 onReactionClick, Function1 onMessageLongPress, Function0 onLoadMore, Function1 onGifSelected, Function1 onStickerSelected, Function1 onReportMessage, Function1 onBlockUser, Function0 onRetry, Function0 onScrollToBottom, Function1 onMessageSelected, Modifier modifier, Function1 onEvent, SharedFlow events, String chatId, ReactionDetailVo reactionDetail, String selectedMessageId, Function1 onReactionSelected, Function2 contentSlot, Function0 onDismiss, Function0 onConfirm, String title, Function1 onMediaPicked, Function0 onSearchClick, Function0 onPollClick, Function0 onEmojiClick, Function0 onVoiceClick, Function1 onUserClick, boolean isSelectionMode, Bitmap previewBitmap, boolean isLoading, byte[] imageBytes, KlipySelection klipySelection, boolean isTyping, boolean isEnabled, double progress, Function1 onSelectionChanged, Function1 onGifPreview, Function0 onBlockedProfileBack, BlockedProfileUiState blockedProfileState, Function0 onUnblock, int flags) {
      super();
      this.screenState = screenState;
      this.inputState = inputState;
      this.onInputChange = onInputChange;
      this.onSendClick = onSendClick;
      this.onAttachClick = onAttachClick;
      this.onBackClick = onBackClick;
      this.onReactionClick = onReactionClick;
      this.onMessageLongPress = onMessageLongPress;
      this.onLoadMore = onLoadMore;
      this.onGifSelected = onGifSelected;
      this.onStickerSelected = onStickerSelected;
      this.onReportMessage = onReportMessage;
      this.onBlockUser = onBlockUser;
      this.onRetry = onRetry;
      this.onScrollToBottom = onScrollToBottom;
      this.onMessageSelected = onMessageSelected;
      this.modifier = modifier;
      this.onEvent = onEvent;
      this.events = events;
      this.chatId = chatId;
      this.reactionDetail = reactionDetail;
      this.selectedMessageId = selectedMessageId;
      this.onReactionSelected = onReactionSelected;
      this.contentSlot = contentSlot;
      this.onDismiss = onDismiss;
      this.onConfirm = onConfirm;
      this.title = title;
      this.onMediaPicked = onMediaPicked;
      this.onSearchClick = onSearchClick;
      this.onPollClick = onPollClick;
      this.onEmojiClick = onEmojiClick;
      this.onVoiceClick = onVoiceClick;
      this.onUserClick = onUserClick;
      this.isSelectionMode = isSelectionMode;
      this.previewBitmap = previewBitmap;
      this.isLoading = isLoading;
      this.imageBytes = imageBytes;
      this.klipySelection = klipySelection;
      this.isTyping = isTyping;
      this.isEnabled = isEnabled;
      this.progress = progress;
      this.onSelectionChanged = onSelectionChanged;
      this.onGifPreview = onGifPreview;
      this.onBlockedProfileBack = onBlockedProfileBack;
      this.blockedProfileState = blockedProfileState;
      this.onUnblock = onUnblock;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Setting bit 0 alters only the lowest bit: a captured mask of 6 becomes 7 before
      // updateChangedFlags, while 7 stays 7.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      // The first argument is cast to Composer, so any other type throws ClassCastException before
      // ChatScreen runs; the second argument is never read.
      ChatScreenKt.ChatScreen(this.screenState, this.inputState, this.onInputChange, this.onSendClick, this.onAttachClick, this.onBackClick, this.onReactionClick, this.onMessageLongPress, this.onLoadMore, this.onGifSelected, this.onStickerSelected, this.onReportMessage, this.onBlockUser, this.onRetry, this.onScrollToBottom, this.onMessageSelected, this.modifier, this.onEvent, this.events, this.chatId, this.reactionDetail, this.selectedMessageId, this.onReactionSelected, this.contentSlot, this.onDismiss, this.onConfirm, this.title, this.onMediaPicked, this.onSearchClick, this.onPollClick, this.onEmojiClick, this.onVoiceClick, this.onUserClick, this.isSelectionMode, this.previewBitmap, this.isLoading, this.imageBytes, this.klipySelection, this.isTyping, this.isEnabled, this.progress, this.onSelectionChanged, this.onGifPreview, this.onBlockedProfileBack, this.blockedProfileState, this.onUnblock, (Composer)composer, updatedFlags);
      // Returns Kotlin's Unit singleton to satisfy Function2's Object return type.
      return Unit.INSTANCE;
   }
}

/*
 * Serves two unrelated callbacks, picking one by variant and reading its five Object fields as
 * different types in each. Variant 0 reacts to Coil AsyncImagePainter state changes for a chat
 * GIF, updating loading and success flags and handling errors. Any other variant takes a Google
 * Fit LocalDataReadResponse, keeps it in a list and returns the parsed step history. Callers must
 * build each variant with the matching field types, or the casts throw ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import coil.compose.AsyncImagePainter;

import com.google.android.gms.fitness.result.LocalDataReadResponse;
import com.daltedex.stepup.activities.ui.chat.ChatGifPlaybackState;
import com.daltedex.stepup.repositories.PhoneRecordingApiRepository;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImagePainterStateCallback implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final String name;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ImagePainterStateCallback(Object first, Object second, String name, Object third, Object fourth, Object fifth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.name = name;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object fifthValue = this.fifth;
        Object fourthValue = this.fourth;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (this.variant) {
            case 0:
                Function1 function1 = (Function1) firstValue;
                ChatGifPlaybackState chatGifPlaybackState = (ChatGifPlaybackState) secondValue;
                MutableState loadingState = (MutableState) thirdValue;
                MutableState successState = (MutableState) fourthValue;
                MutableState resultState = (MutableState) fifthValue;
                AsyncImagePainter.State state = (AsyncImagePainter.State) obj;
                // Both flags are rewritten on every state, so an Error or Empty state sets each of
                // them to false.
                loadingState.setValue(Boolean.valueOf(state instanceof AsyncImagePainter.State.Loading));
                successState.setValue(Boolean.valueOf(state instanceof AsyncImagePainter.State.Success));
                // On error the callback receives the state first. Then name is added to the played
                // GIFs, a step skipped when the playback state is null, and finally the result
                // state is cleared to null.
                if (state instanceof AsyncImagePainter.State.Error) {
                    function1.invoke(state);
                    if (chatGifPlaybackState != null) {
                        chatGifPlaybackState.getPlayedGifs().add(this.name);
                    }
                    resultState.setValue(null);
                }
                return Unit.INSTANCE;
            default:
                List list = (List) firstValue;
                ZoneId zoneId = (ZoneId) secondValue;
                String str = (String) thirdValue;
                ZonedDateTime startTime = (ZonedDateTime) fourthValue;
                ZonedDateTime endTime = (ZonedDateTime) fifthValue;
                LocalDataReadResponse localDataReadResponse = (LocalDataReadResponse) obj;
                // Every response is appended to the caller's list before parsing, so the list
                // still holds the raw response if parseStepHistory throws.
                list.add(localDataReadResponse);
                return PhoneRecordingApiRepository.parseStepHistory(localDataReadResponse, zoneId, this.name, str, startTime, endTime);
        }
    }
}

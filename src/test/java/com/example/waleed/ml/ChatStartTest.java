/*
 * Checks that the chat start screen lists its prompt and two session types. It also checks that
 * pressing start, with the prompt still selected, opens Chat, whose title reads "Chat".
 */
package com.example.waleed.ml;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatStartTest {

    @Test
    public void startChattingOpensChat() {
        ChatStart screen = Robolectric.buildActivity(ChatStart.class).setup().get();
        Spinner types = (Spinner) screen.findViewById(R.id.spnChatType);
        assertEquals(Arrays.asList("Please select session type", "Complaint", "Inquiry"),
                Arrays.asList(types.getItemAtPosition(0), types.getItemAtPosition(1), types.getItemAtPosition(2)));

        // No type is picked before the click, so opening Chat does not depend on the spinner
        // choice.
        screen.findViewById(R.id.btnStartChating).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Chat.class.getName(), next.getComponent().getClassName());
        assertEquals("Chat", Robolectric.buildActivity(Chat.class, next).setup().get().getTitle().toString());
    }
}

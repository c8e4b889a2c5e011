/*
 * Builds each older user-centre activity with Robolectric and checks what it starts or shows: the
 * help answer leading on to the typing tips, the message list's two rows, and the agreement page's
 * web address built from the vellavio.server property.
 */
package cn.vellavio.ime.ucenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.vellavio.ime.R;

/** The older user-centre pages, opened by their intents. */
@RunWith(RobolectricTestRunner.class)
public class OlderPagesTest {

    @Test
    public void helpLeadsToItsAnswerAndTheTypingTips() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.quest1).performClick();
        Intent answer = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpContentActivity.class.getName(), answer.getComponent().getClassName());
        // The first question passes its id to the answer page as the string "1", not as a number.
        assertEquals("1", answer.getStringExtra("id"));
        HelpContentActivity content = Robolectric.buildActivity(HelpContentActivity.class, answer).setup().get();
        content.findViewById(R.id.go_to_word).performClick();
        assertEquals(WordActivity.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMessagesPageListsItsTwoMessages() {
        MessageContentActivity messages = Robolectric.buildActivity(MessageContentActivity.class).setup().get();
        RecyclerView list = messages.recyclerView;
        // An explicit 1080 by 1800 measure and layout make sure the rows exist before they are
        // counted; both messages must fit in that height to be counted as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void theAgreementPageLoadsFromTheServerSetting() throws Exception {
        cn.vellavio.server.AppServer server = cn.vellavio.server.AppServer.start();
        // The property is set before the page is built, and the expected address is the server's
        // apk_deal path under that URL.
        System.setProperty("vellavio.server", server.url());
        try {
            UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
            assertEquals(server.url() + "/api/public/apk_deal",
                    shadowOf((android.webkit.WebView) page.findViewById(R.id.user_agreement_web_view)).getLastLoadedUrl());
        } finally {
            // The finally block clears the property and stops the server even when an assertion
            // fails, so later tests do not point at a stopped server.
            System.clearProperty("vellavio.server");
            server.stop();
        }
    }
}

/*
 * Drives the translator screen and the OCR crop screen against the server that ServerTestBase sets
 * up. The translation test types a sentence, taps translate, and waits for one history entry. The
 * OCR test draws text into an image and saves it where the crop screen looks. It then calls
 * uploadImage and waits for the crop screen to finish. Finally it reads the result screen's Intent
 * from the application, because the crop screen finishes itself.
 */
package cn.vellavio.ime.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ServerTestBase;
import cn.vellavio.ime.ocr.CutImageActivity;
import cn.vellavio.ime.ocr.ResultActivity;

/** The translator screen and OCR, against the server stand-in's translator and text recognition. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest extends ServerTestBase {
    /**
     * Started activities are read from this application's shadow, since the crop screen has
     * finished by then.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTypedUyghurSentenceIsTranslatedIntoTheHistory() throws Exception {
        TranslateActivity screen = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        screen.findViewById(R.id.text_input).performClick();
        ((EditText) screen.findViewById(R.id.edit_input)).setText("مەن ياخشى");
        screen.findViewById(R.id.tv_translate).performClick();
        // Exactly one history entry appears, holding the translation.
        waitFor(() -> screen.historyList.size() == 1);
        assertEquals("我好", screen.historyList.get(0).getResult());
    }

    @Test
    public void aPictureOfTextIsRecognisedAndShown() throws Exception {
        // Dark text on a white 480×120 image at 48 pt, so text recognition has legible input.
        BufferedImage image = new BufferedImage(480, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D pen = image.createGraphics();
        pen.setColor(Color.WHITE);
        pen.fillRect(0, 0, 480, 120);
        pen.setColor(Color.BLACK);
        pen.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
        pen.drawString("2026 OCR", 20, 80);

        // The crop screen shows no picture here: the host's legacy graphics cannot decode a file into a view.
        Intent intent = new Intent(app, CutImageActivity.class).putExtra("result", "/no/picture")
                .putExtra("lang", "zh").putExtra("return", "ime");
        // The extras give the picture path, the language and the return target.
        CutImageActivity crop = Robolectric.buildActivity(CutImageActivity.class, intent).setup().get();
        // The crop as the screen saves it (the host's graphics write no real JPEG).
        new File(crop.saveDir).mkdirs();
        // Written as a PNG under the name and folder that uploadImage reads from.
        ImageIO.write(image, "png", new File(crop.saveDir, "pic.1"));
        crop.uploadImage();
        waitFor(crop::isFinishing);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), shown.getComponent().getClassName());
        // The whole result is the failure message, so a mismatch shows what was recognised.
        assertTrue(shown.getStringExtra("result"), shown.getStringExtra("result").contains("2026 OCR"));
    }
}

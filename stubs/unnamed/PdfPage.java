/* Stand-in for the PDF rendering library (not served): one page, rendered by Android's PdfRenderer. */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;

public class PdfPage {
    private final PdfRenderer renderer;
    private final int index;
    private final int width;
    private final int height;

    PdfPage(PdfRenderer renderer, int index) {
        this.renderer = renderer;
        this.index = index;
        try (PdfRenderer.Page page = renderer.openPage(index)) {
            width = page.getWidth();
            height = page.getHeight();
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The part of the page inside crop (fractions of the page) drawn into a bitmap of the given size. */
    public Bitmap renderBitmap(int bitmapWidth, int bitmapHeight, RectF crop) {
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        Matrix matrix = new Matrix();
        matrix.setScale(bitmapWidth / (width * crop.width()), bitmapHeight / (height * crop.height()));
        matrix.preTranslate(-crop.left * width, -crop.top * height);
        try (PdfRenderer.Page page = renderer.openPage(index)) {
            page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        }
        return bitmap;
    }
}

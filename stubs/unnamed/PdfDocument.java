/* Stand-in for the PDF rendering library (not served): a PDF opened from a Uri, rendered by Android's PdfRenderer. */
package unnamed;

import android.content.ContentResolver;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class PdfDocument {
    private ContentResolver contentResolver;
    private PdfRenderer renderer;

    public PdfDocument(PdfCore core) {
    }

    public void setContentResolver(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public void setSource(Uri uri) {
        try {
            ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r");
            renderer = new PdfRenderer(descriptor);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot open " + uri, e);
        }
    }

    public int getPageCount() {
        return renderer.getPageCount();
    }

    public PdfPage openPage(int index) {
        return new PdfPage(renderer, index);
    }
}

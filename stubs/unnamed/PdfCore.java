/* Stand-in for the PDF rendering library the app names PdfCore (not served): Android's own PdfRenderer does the rendering. */
package unnamed;

public class PdfCore {
}

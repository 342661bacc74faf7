/*
 * Acts as the print framework's adapter. onLayout records the chosen attributes and reports a
 * single photo page; onWrite then uses those attributes to draw the bitmap onto a PDF page and
 * stream it to the destination. onLayout must run before onWrite, which reads the stored
 * attributes.
 */
package printing;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import imaging.ImagePrinter;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prints one bitmap as a one-page PDF, scaled to the page's content area (fit or fill, see
 * ImagePrinter) and centred.
 */
public final class BitmapPrintAdapter extends PrintDocumentAdapter {
    public final ImagePrinter printer;
    public final String jobName;
    public final int scaleMode;
    public final Bitmap bitmap;
    /**
     * Set by onLayout and read by onWrite; null until the first layout.
     */
    private PrintAttributes attributes;

    public BitmapPrintAdapter(ImagePrinter printer, String jobName, int scaleMode, Bitmap bitmap) {
        this.printer = printer;
        this.jobName = jobName;
        this.scaleMode = scaleMode;
        this.bitmap = bitmap;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
            CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        attributes = newAttributes;
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(jobName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_PHOTO).setPageCount(1).build();
        // The layout counts as changed only when the new attributes differ from the old, so equal
        // attributes let the framework skip rewriting.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
            CancellationSignal cancellationSignal, WriteResultCallback callback) {
        PrintedPdfDocument document = new PrintedPdfDocument(printer.context, attributes);
        try {
            PdfDocument.Page page = document.startPage(1);
            RectF content = new RectF(page.getInfo().getContentRect());
            float scaleX = content.width() / bitmap.getWidth();
            float scaleY = content.height() / bitmap.getHeight();
            // Mode 2 takes the larger factor, so the bitmap fills the content area and may spill
            // past it; other modes take the smaller, so it fits whole. Example: a 500x800 content
            // area and a 1000x1000 bitmap give 0.5 and 0.8, so fill uses 0.8 and fit uses 0.5.
            float scale = scaleMode == 2 ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Centres the scaled bitmap: at fit scale 0.5 the 500x500 image in a 500x800 area sits
            // 0 across and 150 down from the content corner.
            matrix.postTranslate(content.left + (content.width() - bitmap.getWidth() * scale) / 2,
                    content.top + (content.height() - bitmap.getHeight() * scale) / 2);
            page.getCanvas().drawBitmap(bitmap, matrix, null);
            document.finishPage(page);
            document.writeTo(new FileOutputStream(destination.getFileDescriptor()));
            // Reports the whole one-page document as written, whatever ranges were requested.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            callback.onWriteFailed(e.getMessage());
        } finally {
            // Closes the document whether writing succeeded or failed.
            document.close();
        }
    }
}

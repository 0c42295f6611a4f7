// Stand-in for the KingGrid PDF signing SDK: one PDF with handwritten signatures put on its pages, their annotation list, and the signed copy exported.
package sdk.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A signature drawn on the pad is kept as a PNG in the work folder and listed as an annotation
 * {"type":"handle_write_signature","annotation":{"annotContent":<png>,"page":n,"author":user}}.
 * Signatures made before (their images fetched by the app) are placed on their pages too, but not
 * listed as annotations of this signing. The exported copy is the document's bytes followed by one
 * PDF comment line per signature, placed or made here.
 */
public class PdfSignDocument {
    private final File pdf;
    private final File workDir;
    private final JSONArray annotations = new JSONArray();
    private final JSONArray placed = new JSONArray();

    public PdfSignDocument(String pdfPath, File workDir) {
        this.pdf = new File(pdfPath);
        this.workDir = workDir;
        workDir.mkdirs();
    }

    public boolean isOpened() {
        return pdf.isFile();
    }

    /** Puts user's handwritten name on page (from 1); returns the image file. */
    public File addHandwriteSignature(String user, int page) throws IOException {
        Bitmap pad = Bitmap.createBitmap(240, 96, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pad);
        Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
        pen.setColor(Color.BLACK);
        pen.setTextSize(40);
        canvas.drawText(user, 12, 60, pen);
        File png = new File(workDir, "sign_" + user + "_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            pad.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try {
            JSONObject annotation = new JSONObject().put("annotContent", png.getPath()).put("page", page).put("author", user);
            annotations.put(new JSONObject().put("type", "handle_write_signature").put("annotation", annotation));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return png;
    }

    /** Places author's signature image (PNG bytes) made before on page (from 1). */
    public void placeSignature(String author, int page, byte[] image) throws IOException {
        File png = new File(workDir, "placed_" + author + "_" + placed.length() + ".png");
        Files.write(png.toPath(), image);
        try {
            JSONObject annotation = new JSONObject().put("annotContent", png.getPath()).put("page", page).put("author", author);
            placed.put(new JSONObject().put("type", "handle_write_signature").put("annotation", annotation));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public int getSignatureCount() {
        return annotations.length();
    }

    /** Writes {"annotationList":[...]} to a file of the work folder; returns its path. */
    public String saveAnnotations() throws IOException {
        File out = new File(workDir, "annotations_" + System.currentTimeMillis() + ".json");
        try {
            Files.write(out.toPath(), new JSONObject().put("annotationList", annotations).toString()
                    .getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return out.getPath();
    }

    /** Exports the signed copy into the work folder; returns its path. */
    public String exportPdf() throws IOException {
        File out = new File(workDir, "signed_" + pdf.getName());
        StringBuilder marks = new StringBuilder("\n");
        for (JSONArray list : new JSONArray[]{placed, annotations}) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject a = list.optJSONObject(i).optJSONObject("annotation");
                marks.append("%signature page ").append(a.optInt("page")).append(" by ").append(a.optString("author")).append('\n');
            }
        }
        try (OutputStream o = new FileOutputStream(out)) {
            o.write(Files.readAllBytes(pdf.toPath()));
            o.write(marks.toString().getBytes(StandardCharsets.UTF_8));
        }
        return out.getPath();
    }
}

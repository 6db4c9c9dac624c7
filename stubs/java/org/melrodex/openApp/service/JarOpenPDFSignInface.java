// Stand-in for the PDF viewer library (org.melrodex.openApp.service), a renderer: its entry, which
// opens a document in the viewer screen (AztViewerActivity).
package org.melrodex.openApp.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenmevo.bean.AztReaderBeans;

public class JarOpenPDFSignInface {
    private final Context context;

    public JarOpenPDFSignInface(Context context) {
        this.context = context;
    }

    /** Opens the document at path on page with the title and the toolbar beans. */
    public void aztOpenPDF(String path, String title, AztReaderBeans beans, int page) {
        Intent intent = new Intent(context, AztViewerActivity.class);
        intent.putExtra(AztViewerActivity.EXTRA_PATH, path);
        intent.putExtra(AztViewerActivity.EXTRA_TITLE, title);
        intent.putExtra(AztViewerActivity.EXTRA_BEANS, beans);
        intent.putExtra(AztViewerActivity.EXTRA_PAGE, page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

// Stand-in for the PDF viewer library (org.melrodex.openApp.service), a renderer: the viewer screen.
// It renders no PDF; it shows the document's name and page.
package org.melrodex.openApp.service;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

public class AztViewerActivity extends Activity {
    static final String EXTRA_PATH = "azt_viewer_path";
    static final String EXTRA_TITLE = "azt_viewer_title";
    static final String EXTRA_BEANS = "azt_viewer_beans";
    static final String EXTRA_PAGE = "azt_viewer_page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(new File(getIntent().getStringExtra(EXTRA_PATH)).getName() + " · " + getIntent().getIntExtra(EXTRA_PAGE, 1));
        setContentView(name);
    }
}

/*
 * Takes a display title and an absolute path from its intent and shows that file in a WebView;
 * nothing is written back.
 */
package welsaria.webtomhtconvertermhtviewer.webtomhtconverter;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a saved .mht file: the "title" extra in the header and the file at the "link" path in a
 * WebView.
 */
public class Brilliance_MTHViewerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brilliance_mthvieweractivity);
        ImageView back = findViewById(R.id.back_icon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setAllowFileAccess(true);
        webView.loadUrl("file://" + getIntent().getStringExtra("link"));
    }
}

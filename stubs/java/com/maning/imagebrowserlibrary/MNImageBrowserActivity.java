// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), which Maven Central doesn't serve: the
// browser's screen, a black pager of pictures with the caller's shade view (or the number indicator) on top; a tap on a picture closes it.
package com.maning.imagebrowserlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Reads its input from static fields on MNImageBrowser (images, engine, shade view, start
 * position, listener) and writes currentActivity and currentPosition back, so those fields must be
 * set before it starts. Each page gives the engine its image, a 1x1 placeholder as the progress
 * view, and the page as the custom view.
 */
public class MNImageBrowserActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MNImageBrowser.currentActivity = this;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager2 pager = new ViewPager2(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View shade = MNImageBrowser.customShadeView;
        if (shade != null) {
            if (shade.getParent() instanceof ViewGroup) {
                ((ViewGroup) shade.getParent()).removeView(shade);
            }
            root.addView(shade, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        if (shade == null && !MNImageBrowser.indicatorHide) {
            root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        setContentView(root);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                FrameLayout page = new FrameLayout(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                View progress = new View(parent.getContext());
                page.addView(progress, new FrameLayout.LayoutParams(1, 1));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                FrameLayout page = (FrameLayout) holder.itemView;
                if (MNImageBrowser.imageEngine != null) {
                    MNImageBrowser.imageEngine.loadImage(page.getContext(), MNImageBrowser.imageList.get(position),
                            (ImageView) page.getChildAt(0), page.getChildAt(1), page);
                }
            }

            @Override
            public int getItemCount() {
                return MNImageBrowser.imageList.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                MNImageBrowser.currentPosition = position;
                indicator.setText((position + 1) + "/" + MNImageBrowser.imageList.size());
                if (MNImageBrowser.onPageChangeListener != null) {
                    MNImageBrowser.onPageChangeListener.onPageSelected(position);
                }
            }
        });
        pager.setCurrentItem(MNImageBrowser.currentPosition, false);
        indicator.setText((MNImageBrowser.currentPosition + 1) + "/" + MNImageBrowser.imageList.size());
    }

    @Override
    protected void onDestroy() {
        // Clears the shared reference only if it still points here, so a newer browser keeps its
        // entry.
        if (MNImageBrowser.currentActivity == this) {
            MNImageBrowser.currentActivity = null;
        }
        super.onDestroy();
    }
}

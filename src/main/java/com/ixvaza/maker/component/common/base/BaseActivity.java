package com.ixvaza.maker.component.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvaza.maker.component.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the app's screens. onCreate puts a title bar above the layout of {@link #layoutID()}
 * and then calls {@link #initView()}, {@link #initData()} and {@link #initListener()} in that
 * order. The title bar has a left icon (back), a centre title, a right text or icon and a split
 * line under it; it stays hidden when {@link #isShowStatusBar()} is false or after
 * {@link #hideStatusBar()}.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /** Request codes of {@link #requestAuthPermission()}. */
    private static final int PERMISSION_READ_EXTERNAL_STORAGE = 101;
    /**
     * This class does not override onRequestPermissionsResult. A screen that needs the outcome
     * overrides it and tells the requests apart by these codes.
     */
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 102;
    private static final int PERMISSION_CAMERA = 103;

    /**
     * All views are built in onCreate. Every setter below throws NullPointerException if it is
     * called before super.onCreate has run.
     */
    private LinearLayout titleBar;
    private ImageView leftImage;
    private TextView closeText;
    private TextView centerTitle;
    private TextView rightText;
    private ImageView rightImage;
    private View splitLine;
    private FrameLayout contentFrame;

    /** The screen's layout resource. */
    public abstract int layoutID();

    /** Finds and sets up the views; runs first after the layout is set. */
    public abstract void initView();

    /** Loads the data; runs after {@link #initView()}. */
    public abstract void initData();

    /** Wires the listeners; runs last. */
    public abstract void initListener();

    /**
     * Whether the title bar is shown; true unless a screen overrides it.
     */
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Top to bottom: title bar, split line, then the content frame.
        root.addView(createTitleBar(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        splitLine = new View(this);
        splitLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The split line is 1 pixel high, not 1 dp, so it looks thinner on dense screens.
        root.addView(splitLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        contentFrame = new FrameLayout(this);
        // A height of 0 with weight 1 lets the content take all the height the bar and the line
        // leave.
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // This is checked only after the bar and the line exist, because hideStatusBar touches
        // both.
        if (!isShowStatusBar()) {
            hideStatusBar();
        }
        setContentView(root);
        // The layout goes into contentFrame, not into root, so the bar stays above it.
        // attachToRoot is true, so the layout is in place before initView looks up its views.
        getLayoutInflater().inflate(layoutID(), contentFrame, true);
        // The order is fixed: views first, then data, then listeners. Data loading may therefore
        // use the views, and no listener fires before the data is loaded.
        initView();
        initData();
        initListener();
    }

    private LinearLayout createTitleBar() {
        titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setMinimumHeight(dp(44));

        leftImage = new ImageView(this);
        leftImage.setPadding(dp(12), dp(10), dp(12), dp(10));
        // INVISIBLE rather than GONE keeps the empty 44 dp slot. It balances rightImage, so the
        // centre title stays centred.
        leftImage.setVisibility(View.INVISIBLE);
        titleBar.addView(leftImage, new LinearLayout.LayoutParams(dp(44), dp(44)));

        closeText = new TextView(this);
        closeText.setText("关闭");
        closeText.setTextColor(Color.parseColor("#333333"));
        closeText.setGravity(Gravity.CENTER);
        closeText.setVisibility(View.GONE);
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addView(closeText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));

        centerTitle = new TextView(this);
        centerTitle.setGravity(Gravity.CENTER);
        centerTitle.setSingleLine(true);
        centerTitle.setTextColor(Color.parseColor("#333333"));
        centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // A width of 0 with weight 1 makes the title fill the space between the left and right
        // items.
        titleBar.addView(centerTitle, new LinearLayout.LayoutParams(0, dp(44), 1f));

        rightText = new TextView(this);
        // Screens tell a tap on the right button (text or icon) by this id.
        rightText.setId(R.id.id_activity_base_title_right_layout);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setTextColor(Color.parseColor("#333333"));
        rightText.setVisibility(View.GONE);
        titleBar.addView(rightText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));

        rightImage = new ImageView(this);
        // This view shares its id with rightText. A lookup by this id may therefore return
        // rightText even when the icon is the one shown.
        rightImage.setId(R.id.id_activity_base_title_right_layout);
        rightImage.setPadding(dp(12), dp(10), dp(12), dp(10));
        // INVISIBLE holds the 44 dp slot that balances leftImage.
        rightImage.setVisibility(View.INVISIBLE);
        titleBar.addView(rightImage, new LinearLayout.LayoutParams(dp(44), dp(44)));
        return titleBar;
    }

    private int dp(float value) {
        // The cast truncates. At density 2.75, 44 dp is 121 px and 10 dp is 27.5, which becomes 27
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Hides the title bar and its split line. */
    public void hideStatusBar() {
        // This throws NullPointerException before onCreate has built the bar.
        titleBar.setVisibility(View.GONE);
        splitLine.setVisibility(View.GONE);
    }

    /** Sets the centre title. */
    public void setCenterTitle(String title) {
        centerTitle.setText(title);
    }

    /** Sets the centre title from a string resource. */
    public void setCenterTitle(int resId) {
        centerTitle.setText(resId);
    }

    /** Colours the centre title with a colour resource. */
    public void setCenterTitleColor(int colorRes) {
        // colorRes must be a colour resource id, not a colour value. ContextCompat.getColor fails
        // on an id that is not a resource.
        centerTitle.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    /** Colours the title bar background with a colour resource. */
    public void setTitleViewColor(int colorRes) {
        titleBar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    /** Shows or hides the line under the title bar. */
    public void setTitleSplitLine(boolean show) {
        splitLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows the left icon; a tap closes the screen. */
    public void setLeftImageView(int drawableRes) {
        setLeftImageView(drawableRes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Shows the left icon with its own click handling. */
    public void setLeftImageView(int drawableRes, View.OnClickListener listener) {
        leftImage.setImageResource(drawableRes);
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setOnClickListener(listener);
    }

    /** Shows "关闭" beside the left icon (web pages): a tap closes the screen at once. */
    public void showWebViewCloseView() {
        closeText.setVisibility(View.VISIBLE);
    }

    /** Shows the right text button; an empty text hides it. */
    public void setRightTextView(String text) {
        rightText.setText(text);
        // A null text also hides the button.
        rightText.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Shows the right text button from a string resource. */
    public void setRightTextView(int resId) {
        setRightTextView(getString(resId));
    }

    /** Shows the right icon button. */
    public void setRightImageView(int drawableRes) {
        // The text button is not hidden here. When both are set, the text and the icon show side
        // by side.
        rightImage.setImageResource(drawableRes);
        rightImage.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener btnRightListener;

    /** Click handling of the right button (text and icon). */
    public void setBtnRightListener(View.OnClickListener listener) {
        // The listener is kept so it can be read back later. Text and icon share it, so one
        // handler serves both.
        btnRightListener = listener;
        rightText.setOnClickListener(listener);
        rightImage.setOnClickListener(listener);
    }

    /** The click handling set by {@link #setBtnRightListener(View.OnClickListener)}, or null. */
    public View.OnClickListener getBtnRightListener() {
        return btnRightListener;
    }

    /** Shows a long toast. */
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /** Shows a long toast from a string resource. */
    public void showToast(int resId) {
        // An int passed here is taken as a resource id. A value that is not a resource makes
        // makeText throw.
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    /** Opens a screen. */
    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /** Opens a screen with extras. */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Opens a screen for a result. */
    public void openActivity(Class<?> cls, int requestCode) {
        openActivity(cls, null, requestCode);
    }

    /** Opens a screen with extras for a result. */
    public void openActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Starts an intent for a result. */
    public void openActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Checks storage (write, then read) and camera permissions. The first one missing is
     * requested ({@link #PERMISSION_WRITE_EXTERNAL_STORAGE}, {@link #PERMISSION_READ_EXTERNAL_STORAGE},
     * {@link #PERMISSION_CAMERA}) and false is returned; true when all are granted.
     */
    public boolean requestAuthPermission() {
        Activity activity = this;
        // The permissions are checked in a fixed order: write, then read, then camera. Each call
        // requests at most one of them, so it takes up to three calls, each after the previous
        // result, to reach true.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_EXTERNAL_STORAGE);
            // false means a request is now pending. Its answer arrives under
            // PERMISSION_WRITE_EXTERNAL_STORAGE.
            return false;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_EXTERNAL_STORAGE);
            return false;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
            return false;
        }
        return true;
    }
}

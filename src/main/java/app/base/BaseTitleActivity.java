/*
 * Base activity that builds a title bar on the support action bar's Toolbar each time a content
 * view is set. The bar is either a centered title text with a back icon, or one of several
 * inflated custom layouts: create, right text button, right icon and search. A custom layout
 * requested before the Toolbar exists is held in customView and installed by initToolbar, while
 * later requests replace the Toolbar's children at once. Every back control goes through
 * onBackPressed, which subclasses can veto through interceptBackPress. It also offers a reused
 * loading dialog and message dialogs, and sends the user to the splash screen whenever saved state
 * is restored.
 */
package app.base;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.syrania.common.R;

import app.ui.dialog.CommonDialog;
import app.ui.dialog.LoadingDialog;
import app.router.ActivityObserver;
import app.router.UserSession;

@SuppressLint("Registered")
public class BaseTitleActivity extends AppCompatActivity implements TitleBarHost {
    /**
     * True between onSaveInstanceState and the next onResume; while it is set, the search bar's
     * watcher leaves the clear button's visibility unchanged.
     */
    public boolean isStateSaved = false;
    /**
     * Created on the first showLoading and reused after that; it is non-cancelable, so back does
     * not dismiss it and it is closed through dismissLoading.
     */
    private LoadingDialog loadingDialog;
    /**
     * Assigned at the end of initToolbar, so it stays null until a content view is set on an
     * activity that has a support action bar; setCustomTitleView and setBackIcon use it to tell
     * whether the bar is ready.
     */
    private Toolbar toolbar;
    /**
     * Centered title for the standard bar, made once by createTitleTextView (single line, ten ems
     * wide, ellipsized at the end, black, 16sp) and moved into each new Toolbar by setupToolbar
     * after being detached from its old parent, because a view can have only one parent.
     */
    public TextView titleView;
    /**
     * Pending custom layout; initToolbar installs it instead of the standard title when it is
     * non-null.
     */
    private View customView;
    /**
     * Last title given to setTitle, kept so setupToolbar can put it on a freshly attached
     * titleView.
     */
    private CharSequence title;

    /**
     * Never returns null: an activity without an intent gets an empty Intent, so callers need no
     * null check.
     */
    @Override public Intent getIntent(){Intent intent=super.getIntent();return intent==null?new Intent():intent;}

    @Override
    public void dismissLoading(){if(loadingDialog!=null){loadingDialog.dismiss();}}

    @Override
    public void showLoading(){if(loadingDialog==null){loadingDialog=new LoadingDialog(this);loadingDialog.setCancelable(false);}loadingDialog.show();}

    /**
     * Back icon used by the standard Toolbar and by every custom title layout here; a subclass
     * overrides it to change all of them at once.
     */
    @DrawableRes
    public int getBackIconRes(){return R.drawable.ic_base_left_back_black;}

    /**
     * 重新打开启动页，并清空当前任务栈
     */
    public void jumpToSplash(){Class<?>splashClass=null;try{splashClass=Class.forName("cn.syrania.niucooapp.splash.SplashActivity");}catch(ClassNotFoundException ex){ex.printStackTrace();}Intent intent=new Intent(this,splashClass);intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);startActivity(intent);}

    /**
     * Any restore of saved state, for example after the process was killed, starts the splash
     * activity (found by class name) in a new task and clears the current one, which finishes this
     * activity along with the rest of the stack.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState){super.onRestoreInstanceState(savedInstanceState);jumpToSplash();}

    /**
     * 消息弹窗，无按钮监听
     */
    public void showMessage(String message){showMessageDialog(message,null);}

    /**
     * 消息弹窗
     */
    @Override
    public void showMessageDialog(String message,DialogInterface.OnClickListener onClickListener){showMessageDialogWithButton(message,"确定",onClickListener);}

    /**
     * Non-cancelable dialog with a fixed title and one bottom button; showMessage and
     * showMessageDialog arrive here with the default button label.
     */
    @Override
    public void showMessageDialogWithButton(String message,String btn,DialogInterface.OnClickListener onClickListener){new CommonDialog.Builder(this).setTitle("提醒").setMessage2(message).setBottomTextButton(btn,onClickListener).setCancelable2(false).show();}

    /**
     * 显示createTitle
     */
    public void showCreateTitle(CharSequence titleStr,CharSequence rightText,View.OnClickListener onClickListener){
        // Inflated with a null parent, so the root has no layout params and setCustomToolbarView
        // gives it MATCH_PARENT Toolbar params.
        View customView=getLayoutInflater().inflate(R.layout.common_title_create,null);
        ImageView backView=(ImageView)customView.findViewById(R.id.common_title_back);
        // The layout's own back view stands in for the Toolbar navigation icon, which
        // setCustomToolbarView removes.
        backView.setImageResource(getBackIconRes());backView.setOnClickListener(BaseTitleActivity.this::onTitleBackClick);
        TextView titleView=(TextView) customView.findViewById(R.id.common_title_text);
        titleView.setText(titleStr);
        TextView rightTextView=(TextView) customView.findViewById(R.id.common_title_right_text);
        rightTextView.setText(rightText);rightTextView.setOnClickListener(onClickListener);
        // Applied at once if the Toolbar exists; otherwise it waits for the next setContentView.
        setCustomTitleView(customView);
    }

    /**
     * 点击titleBack的监听
     */
    private void onTitleBackClick(View view){onBackPressed();}

    /**
     * After initToolbar the view replaces the Toolbar's children at once and the stored view is
     * dropped, so a later setContentView builds the standard title again.
     */
    public void setCustomTitleView(View view){if(toolbar!=null){setCustomToolbarView(toolbar,view);customView=null;}else{customView=view;}}

    /**
     * 设置toolbar的返回图标
     */
    public void setBackIcon(@DrawableRes int res){Toolbar toolbar=this.toolbar;if(toolbar!=null){toolbar.setNavigationIcon(res);}}

    /**
     * 右上角是文字按钮
     */
    public void showRightButtonTitle(CharSequence title,CharSequence rightText,View.OnClickListener onClickListener){
        // Same steps as showCreateTitle, using the right-button layout.
        View customView=getLayoutInflater().inflate(R.layout.common_title_right_button,null);
        ImageView backView=(ImageView)customView.findViewById(R.id.common_title_back);
        backView.setImageResource(getBackIconRes());
        backView.setOnClickListener(BaseTitleActivity.this::onRightButtonBackClick);
        TextView titleView=(TextView)customView.findViewById(R.id.common_title_text);
        titleView.setText(title);
        TextView rightTextView=(TextView)customView.findViewById(R.id.common_title_right_text);
        rightTextView.setText(rightText);
        rightTextView.setOnClickListener(onClickListener);
        setCustomTitleView(customView);
    }

    private void onRightButtonBackClick(View view){onBackPressed();}

    /**
     * 右上角是图标
     */
    public void showRightIconTitle(CharSequence title,@DrawableRes int res,View.OnClickListener onClickListener){
        // Like the text-button variant, except that the right control is an image showing res.
        View customView=getLayoutInflater().inflate(R.layout.common_title_right_icon,null);
        ImageView backView=(ImageView) customView.findViewById(R.id.common_title_back);
        backView.setImageResource(getBackIconRes());
        backView.setOnClickListener(BaseTitleActivity.this::onRightIconBackClick);
        TextView titleView=(TextView) customView.findViewById(R.id.common_title_text);
        titleView.setText(title);
        ImageView rightIcon=(ImageView) customView.findViewById(R.id.common_title_right_icon);
        rightIcon.setImageResource(res);
        rightIcon.setOnClickListener(onClickListener);
        setCustomTitleView(customView);
    }

    private void onRightIconBackClick(View view){onBackPressed();}

    /**
     * Navigation click of the standard Toolbar; like every custom back view it calls
     * onBackPressed, so interceptBackPress and subclass locks apply.
     */
    private void onToolbarBackClick(View view){onBackPressed();}

    /**
     * 调用键盘返回按键的方法
     */
    @Override
    public void onBackPressed(){if(interceptBackPress()){return;}super.onBackPressed();}

    /**
     * Checked first by onBackPressed, which covers the system back and all title back controls; a
     * subclass returns true to consume the press and skip the default back handling.
     */
    public boolean interceptBackPress(){return false;}

    /**
     * Reports each created activity to the session observer when one is registered; with a null
     * observer nothing is reported.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){super.onCreate(savedInstanceState);ActivityObserver observer=UserSession.observer;if(null!=observer){observer.onActivityCreated(this);}}

    @Override
    public void onResume(){isStateSaved=false;super.onResume();}

    /**
     * Set before super so the flag already holds while the framework saves view state.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState){isStateSaved=true;super.onSaveInstanceState(outState);}
    /**
     * 设置title标题
     */
    @Override
    public void setTitle(int resId){setTitle(getText(resId));}

    /**
     * 创建title的textView
     */
    private TextView createTitleTextView(){TextView titleTextView=new TextView(this);titleTextView.setSingleLine();titleTextView.setEms(10);titleTextView.setEllipsize(TextUtils.TruncateAt.END);titleTextView.setGravity(Gravity.CENTER);titleTextView.setTextColor(ContextCompat.getColor(this,android.R.color.black));titleTextView.setTextSize(16);return titleTextView;}

    /**
     * 设置title的toolbar
     */
    private void setupToolbar(Toolbar toolbar){toolbar.setNavigationIcon(getBackIconRes());if(useTitleBackground()){toolbar.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_common_title));}if(titleView==null){titleView=createTitleTextView();}else{ViewParent parent=titleView.getParent();if(parent!=null){ViewGroup viewGroup=(ViewGroup)parent;viewGroup.removeView(titleView);}}Toolbar.LayoutParams titleLayoutParams=new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,Toolbar.LayoutParams.WRAP_CONTENT);titleLayoutParams.gravity=Gravity.CENTER;titleView.setLayoutParams(titleLayoutParams);toolbar.addView(titleView);if(!TextUtils.isEmpty(title)){titleView.setText(title);}toolbar.setNavigationOnClickListener(this::onToolbarBackClick);}

    /**
     * 判断是否背景用
     */
    public boolean useTitleBackground(){return false;}

    /**
     * Each setContentView overload rebuilds the bar afterwards. initToolbar returns early without
     * a support action bar; otherwise it hides the default title, sets the bar container's
     * elevation to zero on API 21 and above so it casts no shadow, installs the pending custom
     * view or the standard title, refreshes the title text and stores the Toolbar.
     */
    @Override
    public void setContentView(int layoutResID){super.setContentView(layoutResID);initToolbar();}

    /**
     * 设置内容布局并初始化toolbar
     */
    @Override
    public void setContentView(View view,android.view.ViewGroup.LayoutParams params){super.setContentView(view,params);initToolbar();}

    /**
     * 设置内容布局并初始化toolbar
     */
    @Override
    public void setContentView(View view){super.setContentView(view);initToolbar();}

    /**
     * 初始化toolbar的标题
     */
    private void initToolbar(){ActionBar actionBar=getSupportActionBar();if(actionBar==null){return;}actionBar.setDisplayShowTitleEnabled(false);if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){ActionBarContainer container=(ActionBarContainer)findViewById(R.id.action_bar_container);container.setElevation(0);}Toolbar toolbar=(Toolbar)findViewById(R.id.action_bar);if(customView==null){setupToolbar(toolbar);}else{setCustomToolbarView(toolbar,customView);}setTitle(getTitle());this.toolbar=toolbar;}

    /**
     * removeAllViews also drops the standard title view, and both inset sets are zeroed so the
     * layout can reach the edges. Missing params become MATCH_PARENT in both directions, and
     * params of another type are copied into Toolbar.LayoutParams, keeping their width and height.
     * The navigation icon is cleared because each custom layout carries its own back view.
     */
    private void setCustomToolbarView(Toolbar toolbar,View customView){toolbar.removeAllViews();toolbar.setContentInsetsRelative(0,0);toolbar.setContentInsetsAbsolute(0,0);ViewGroup.LayoutParams lp=customView.getLayoutParams();if(lp==null){lp=new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);}else if(!(lp instanceof Toolbar.LayoutParams)){lp=new Toolbar.LayoutParams(lp);}customView.setLayoutParams(lp);toolbar.setNavigationIcon(null);toolbar.addView(customView);}

    /**
     * setTitle(int) resolves its resource and ends up here too; initToolbar calls this with
     * getTitle() so a new bar shows the current title.
     */
    @Override
    public void setTitle(CharSequence title){super.setTitle(title);this.title=title;if(titleView!=null){titleView.setText(title);}}

    /**
     * 仿照搜索的界面，进行搜索
     */
    public EditText showSearchTitle(CharSequence searchHint,CharSequence searchText,TextWatcher textWatcher,View.OnClickListener onClickListener){
        // Inflated with a null parent, like the other title layouts.
        View customView=getLayoutInflater().inflate(R.layout.common_title_search,null);
        ImageView backView=(ImageView)customView.findViewById(R.id.search_left_back);
        backView.setImageResource(getBackIconRes());
        backView.setOnClickListener(BaseTitleActivity.this::onSearchBackClick);
        EditText searchEditText=(EditText)customView.findViewById(R.id.search_input);
        TextView searchButton=(TextView)customView.findViewById(R.id.search_search_button);
        // The text is set before any watcher is attached, so the initial text triggers neither the
        // clear-button toggle nor the caller's textWatcher, and the clear button keeps whatever
        // visibility the layout gives it.
        searchEditText.setHint(searchHint);
        searchEditText.setText(searchText);
        View editClear=customView.findViewById(R.id.search_edit_clear);
        // Clears the text in place, which fires the watchers and so hides the clear button.
        editClear.setOnClickListener(new View.OnClickListener(){public void onClick(View view){searchEditText.getText().clear();}});
        // The keyboard's search action counts as a tap on the search button: onClickListener
        // receives searchButton as its view and the event is consumed, while other actions fall
        // through.
        searchEditText.setOnEditorActionListener((textView,actionId,keyEvent)->{if(actionId==EditorInfo.IME_ACTION_SEARCH){onClickListener.onClick(searchButton);return true;}return false;});
        searchEditText.addTextChangedListener(new TextWatcher(){public void beforeTextChanged(CharSequence s,int start,int count,int after){}

            public void onTextChanged(CharSequence s,int start,int before,int count){}

            // The clear button is shown only while there is text, unless state has been saved. The
            // caller's optional watcher is added after this internal one, and the returned
            // EditText lets the caller read or change the query.
            public void afterTextChanged(Editable s){if(!isStateSaved){if(TextUtils.isEmpty(s)){editClear.setVisibility(View.GONE);}else{editClear.setVisibility(View.VISIBLE);}}}});if(textWatcher!=null){searchEditText.addTextChangedListener(textWatcher);}searchButton.setOnClickListener(onClickListener);setCustomTitleView(customView);return searchEditText;}

    private void onSearchBackClick(View view){onBackPressed();}
}

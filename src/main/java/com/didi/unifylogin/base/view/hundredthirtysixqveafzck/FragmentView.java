/*
 * Declares what a login page exposes to the code that drives it: setters for the title bar,
 * subtitle, hint, message and button text, control of the keyboard and dialogs, lifecycle queries
 * such as isAttached and isRecycled, and access to the page's LoginState and FragmentMessenger
 * data. Through Validatable, every page also answers isValid.
 */
package com.didi.unifylogin.base.view.hundredthirtysixqveafzck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.LoginState;

public interface FragmentView extends Validatable {


    void finishPage();

    boolean isKeyboardShown();

    void hideKeyboard();


    /**
     * Returns the LoginState this page belongs to, the same type LoginHostView takes in
     * changeState.
     */
    LoginState getState();

    void setTitle(int resId);

    void setRightClickListener(View.OnClickListener listener);

    /**
     * Title, hint, message and right text each have both a CharSequence and a String overload. A
     * String argument binds to the String version because it is the more specific match. A null
     * literal would match both, so the call would not compile without a cast.
     */
    void setTitle(CharSequence title);

    void setTitle(String title);

    void setRightVisible(boolean visible);

    void setSubtitle(int resId);

    void setSubtitle(String subtitle);

    void setHint(int resId);

    void setHint(CharSequence hint);

    void setHint(String hint);

    void setButtonEnabled(boolean enabled);

    /**
     * 获取是否需要显示返回按钮
     *
     * @return 如果需要显示返回按钮则为true，否则为false
     */
    boolean isBackVisible();

    /**
     * 获取当前页面的背景样式
     * @return 背景样式
     */
    FragmentBgStyle getBgStyle();

    void showToast(String msg);

    /**
     * 创建当前页面的实际显示视图
     * @param inflater 填充器
     * @param container 父容器
     * @return 具体的页面视图
     */
    View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * 设置顶部栏返回按钮的描述文本
     * @param resId 描述文本资源ID
     */
    void setBackText(int resId);

    /**
     * 设置顶栏返回按钮的默认点击监听
     * @param listener 默认点击监听
     */
    void setBackClickListener(View.OnClickListener listener);

    /**
     * 设置顶栏的中间区域为特定的headerView
     * @param headerView headerView
     * @param replace 是否替换
     */
    void setHeaderView(View headerView, boolean replace);

    void setRightText(CharSequence right);

    void setRightText(String right);

    /**
     * Dialog with a single left button. The six-argument overload below adds a right button with
     * its own text and listener.
     */
    void showDialog(String title, String message, String leftText, View.OnClickListener leftListener);

    void showDialog(String title, String message, String leftText, String rightText, View.OnClickListener leftListener, View.OnClickListener rightListener);
    /**
     * 设置顶部栏的可见性
     * @param visible 可见为true，不可见为false
     */
    void setNavVisible(boolean visible);

    /**
     * 获取宿主
     * @return 宿主
     */
    AbsLoginBaseActivity getHostActivity();

    /**
     * 获取是否已依附
     * @return 已依附为true，否则为false
     */
    boolean isAttached();

    /**
     * 刷新当前页面
     */
    void refresh();

    void setMessage(int resId);

    void setMessage(CharSequence text);

    /**
     * As with the title and the hint, the int overload takes an Android resource id and not
     * literal text.
     */
    void setMessage(String text);

    /**
     * 设置是否可以取消
     * @param cancelable 可以取消为true，否则为false
     */
    void setCancelable(boolean cancelable);

    /**
     * 当前页面是否被销毁了
     * @return 被销毁为true
     */
    boolean isRecycled();

    /**
     * 获取页面数据信息
     * @return 页面数据实体
     */
    FragmentMessenger getMessenger();

    void setSubmitText(int resId);

    /**
     * Submit text can be given either as a resource id or as a String, like the other text
     * setters.
     */
    void setSubmitText(String submitText);

    boolean hasNext();

    void clear();
}

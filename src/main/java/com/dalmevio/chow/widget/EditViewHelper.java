package com.dalmevio.chow.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.KeyBoardUtil;

/**
 * 数字编辑框控件（含单位）
 */
public class EditViewHelper extends RelativeLayout {

    /**
     * 功能： 设置文本单位
     * 类型： 字符类
     * 描述： 设置之后，显示当前编辑文本的数字文本单位
     */
    private String pointText;

    /**
     * 功能： 设置文本单位点击事件
     * 类型： 布尔类
     * 描述： 设置是否给单位文本添加点击事件
     */
    private boolean unitFlag = true;

    /**
     * 功能： 设置最大长度
     * 类型： 整型
     * 描述： 设置编辑框内文本最大输入长度
     */
    private int maxLength = 50;

    /**
     * 功能： 设置单位文字位置
     * 类型： 布尔类
     * 描述： 设置是否在编辑框的左侧显示单位文本（左、右两种显示方式）
     * <p/>
     * 默认为：左侧显示
     */
    private boolean pointOnLeft = true;

    /**
     * 功能： 设置编辑框的类型
     * 类型： 整型
     * 描述： 设置编辑框的类型（如：手机类、电话类、等）
     */
    private int inputType;

    /**
     * 数字文本单位显示控件
     */
    private TextView pointView;

    /**
     * 数字编辑框控件
     */
    private EditText inputView;

    /**
     * Kept for inflating the layout in initialize.
     */
    private Context context;

    /**
     * 构造函数
     *
     * @param context
     */
    public EditViewHelper(Context context) {
        // This constructor skips setAttributes, so the fields keep their defaults: no unit text,
        // the unit click on, maxLength 50, inputType 0, and the unit on the left.
        super(context);
        this.context = context;
        initialize();
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public EditViewHelper(Context context, AttributeSet attrs) {
        // setAttributes must run before initialize, because initialize reads pointOnLeft,
        // pointText, maxLength and inputType.
        super(context, attrs);
        this.context = context;

        // 获取属性
        setAttributes(attrs);

        // 初始化显示界面
        initialize();
    }

    /**
     * 构造函数(api 11及以上）
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public EditViewHelper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // 获取属性
        setAttributes(attrs);

        // 初始化显示界面
        initialize();
    }

    /**
     * 为编辑框添加文本改变监听器
     *
     * @param watcher
     */
    public void addTextWatch(TextWatcher watcher) {
        inputView.addTextChangedListener(watcher);
    }

    /**
     * 功能： 获取编辑框文本内容
     * <p/>
     * 参数： 无
     * <p/>
     * 返回值：
     * <p/>
     * {@link android.text.Editable}类型对象，编辑框文本内容对象
     */
    public Editable getText() {
        return this.inputView.getText();
    }

    /**
     * 功能： 初始化编辑框 参数： 无 返回值： 无
     */
    public void initialize() {

        // In the layout editor nothing is inflated, so pointView and inputView stay null, and
        // every setter here dereferences them.
        if (!isInEditMode()) {
            // 定义布局对象
            View root = null;

            // pointOnLeft picks the layout file. It is read only here, so changing it after
            // construction has no effect.
            if (pointOnLeft) {

                // 设置单位文本显示在编辑框左侧
                root = LayoutInflater.from(context).inflate(R.layout.editview_helper_tv_left,
                        this);

            } else {

                // 设置单位文本显示在编辑框右侧
                root = LayoutInflater.from(context).inflate(R.layout.editview_helper_tv_right,
                        this);
            }

            // 初始化界面控件对象
            this.pointView = (TextView) root.findViewById(R.id.tv_point);
            // Both layouts must contain tv_point and et_input. Inflating with this as parent
            // attaches those views to this layout.
            this.inputView = (EditText) root.findViewById(R.id.et_input);

            this.inputView.setSingleLine(true);
            this.inputView.setTextColor(getResources().getColor(com.dalmevio.chow.fml.R.color.font_blue_deep));

            // 设置单位点击事件
            this.pointView.setOnClickListener(!unitFlag ? null : new OnClickListener() {

                @Override
                public void onClick(View v) {
                    EditViewHelper.this.inputView.setFocusable(true);
                    EditViewHelper.this.inputView.requestFocus();

                    // 显示键盘
                    KeyBoardUtil.showKeyboard(EditViewHelper.this.inputView);

                    // 设置光标位置
                    String text = EditViewHelper.this.inputView.getText().toString();
                    // Moves the cursor to the end of any existing text. This is skipped when the
                    // text is empty.
                    if (!TextUtils.isEmpty(text)) {
                        EditViewHelper.this.inputView.setSelection(text.length());
                    }
                }
            });

            // 设置单位文字
            if (this.pointText != null) {
                this.pointView.setText(pointText);
            }

            // 设置字符最大长度
            this.inputView.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)
            });

            // 设置输入类型
            if (inputType == InputType.TYPE_NUMBER_FLAG_DECIMAL) {
                // Only the exact value TYPE_NUMBER_FLAG_DECIMAL gets the number class added,
                // because a flag alone selects no input class. Any other value is used as given.
                inputView.setInputType(inputType | InputType.TYPE_CLASS_NUMBER);
            } else {
                inputView.setInputType(inputType);
            }
        }

    }

    /**
     * 请求聚焦到编辑文本框
     */
    public void requestFocusInput() {
        inputView.requestFocus();
    }

    /**
     * 功能： 设置自定义属性 参数： - {@link AttributeSet} 返回值： - 无
     */
    public void setAttributes(AttributeSet attrs) {

        // 获取对象
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EditViewHelper);

        // 初始化参数
        inputType = 0;
        unitFlag = false;
        maxLength = 50;

        // When an attribute is missing, unitFlag and pointOnLeft default to true and maxLength to
        // 50.
        try {

            // 获取文本单位
            pointText = a.getString(R.styleable.EditViewHelper_evhPointText);

            // 获取是否给单位文字添加事件监听
            unitFlag = a.getBoolean(R.styleable.EditViewHelper_evhUnitFlag, true);

            // 获取编辑框文本单位显示位置
            pointOnLeft = a.getBoolean(R.styleable.EditViewHelper_evhPointOnLeft, true);

            maxLength = a.getInteger(R.styleable.EditViewHelper_evhMaxLength, 50);

            inputType = a.getInteger(R.styleable.EditViewHelper_evhInputType, 50);

        } finally {
            // Recycled in finally so the array is returned even if a read throws.
            a.recycle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the edit box changes state. The unit view and this layout keep theirs.
        inputView.setEnabled(enabled);
    }

    // 单位点击事件
    public void setListenerClickUnit(final OnClickUnitListener listener) {

        // Replaces the listener set in initialize, so unit clicks no longer show the keyboard or
        // move the cursor to the end.
        this.pointView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 回调事件监听方法
                listener.onClickUnit(v.getTag());

                // 请求编辑框获取焦点
                EditViewHelper.this.inputView.setFocusable(true);
                EditViewHelper.this.inputView.requestFocus();
            }
        });

    }

    /**
     * 功能： 设置单位文本 参数： - {@link String} 型对象 - 待设置的单位字符串 返回值：无
     */
    public void setPointText(String pointText) {
        this.pointView.setText(pointText);
    }

    /**
     * 功能： 设置单位文本颜色
     */
    public void setPointTextColor(int color) {
        this.pointView.setTextColor(color);
    }

    /**
     * 功能： 设置单位文本显示与隐藏 参数： - 整型 - 对应控件的显示状态（View.VISIBLE等常量） 返回值：无
     */
    public void setPointVisibility(int visibility) {
        this.pointView.setVisibility(visibility);
    }

    /**
     * 功能： 设置编辑框文本内容 参数： - {@link String} 类型 - 待设置的文本内容字符串 返回值：无
     */
    public void setText(String text) {
        inputView.setText(text);
    }

    /**
     * 单位点击事件
     */
    public interface OnClickUnitListener {
        public void onClickUnit(Object tag);
    }
}

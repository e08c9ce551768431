/*
 * Comment input dialog. The send button trims the text, rejects blank input with a toast, and
 * otherwise hands the text to the registered listener; the dialog itself neither clears the field
 * nor closes. The listener is a plain field that is not saved in arguments, so it must be set
 * again after the fragment is recreated.
 */
package com.th.jiuyu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.th.jiuyu.R;
import com.th.jiuyu.utils.ToastUtil;

/**
 * Comment input shown as a dialog; the typed text goes to the OnTextSendListener, which dismisses
 * the dialog once the comment is sent.
 */
public class VideoInputDialogFragment extends DialogFragment {

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    private OnTextSendListener onTextSendListener;

    public void setOnTextSendListener(OnTextSendListener listener) {
        this.onTextSendListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_input, container, false);
        EditText etInput = view.findViewById(R.id.et_input);
        view.findViewById(R.id.btn_send_comment).setOnClickListener(v -> {
            // Because of trim, input of only spaces counts as empty, and "  hi " is sent as "hi".
            String msg = etInput.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.showShort("请输入评论内容");
                return;
            }
            // With no listener set, a valid comment is dropped without any message.
            if (onTextSendListener != null) {
                onTextSendListener.onTextSend(msg);
            }
        });
        return view;
    }
}

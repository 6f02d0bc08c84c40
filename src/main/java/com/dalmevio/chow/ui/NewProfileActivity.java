/*
 * Edits the account profile. Fields are filled from AccountSharePreference. Tapping the avatar
 * opens the image picker, and the chosen file's path is kept. Then the chain getuploadAvatarUrl,
 * getuploadAvatarUrlCallBack, uploadImageAvatar and uploadImageAvatarCallBack runs; it swaps the
 * shown image and the avatar URL that saving sends. Save passes name, gender code and avatar to
 * updateProfile, whose callback shows a toast and closes the screen.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.dalmevio.chow.R;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.control.LoginControl;
import com.dalmevio.chow.util.TipTool;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Profile: the stored name, gender ("1" male, "2" female) and avatar; a picked picture is uploaded
 * (getuploadAvatarUrl, uploadImageAvatar) and saving calls LoginControl.updateProfile.
 */
public class NewProfileActivity extends BaseActivity<LoginControl> {

    private EditText nameText;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private ImageView avatarView;
    /**
     * URL that save sends; it starts as the stored avatar and changes only after an upload
     * finishes.
     */
    private String avatar;
    /**
     * Local file of the last picked image, read later by getuploadAvatarUrlCallBack for the
     * upload.
     */
    private String avatarPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initActionBar(true, R.string.account_profile);
        AccountSharePreference account = getSharePreference(AccountSharePreference.class);
        nameText = (EditText) findViewById(R.id.et_name);
        maleButton = (RadioButton) findViewById(R.id.rb_male);
        femaleButton = (RadioButton) findViewById(R.id.rb_female);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameText.setText(account.user_name());
        // A stored gender other than "1" or "2" leaves both buttons unchecked.
        maleButton.setChecked("1".equals(account.user_gender()));
        femaleButton.setChecked("2".equals(account.user_gender()));
        showAvatar(account.user_avatar());
        avatarView.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1));
        // Gender is "1" if male is checked, else "2" if female is checked, else an empty string.
        findViewById(R.id.btn_save).setOnClickListener(v -> control.updateProfile(nameText.getText().toString().trim(),
                maleButton.isChecked() ? "1" : femaleButton.isChecked() ? "2" : "", avatar));
    }

    private void showAvatar(String url) {
        avatar = url;
        ImageLoader.getInstance().displayImage(url, avatarView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker, or a result without a URI, leaves the current avatar and starts
        // no upload.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        avatarPath = uri.getPath();
        if ("content".equals(uri.getScheme())) {
            // A content URI has no usable file path, so MediaStore's DATA column supplies it; if
            // the query returns nothing, the URI path stays.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    avatarPath = cursor.getString(0);
                }
                cursor.close();
            }
        }
        // Only the upload URL is fetched here; the file upload starts in its callback once that
        // URL is known.
        control.getuploadAvatarUrl();
    }

    public void getuploadAvatarUrlCallBack() {
        // Uploads the file at avatarPath to the URL that the control left under model key "url".
        control.uploadImageAvatar((String) model.get("url"), avatarPath);
    }

    public void uploadImageAvatarCallBack() {
        // Reads model key "url" again, now the uploaded image's address, and makes it the saved
        // avatar.
        showAvatar((String) model.get("url"));
    }

    public void updateProfileCallBack() {
        TipTool.onCreateToastDialog(this, getString(R.string.account_saved));
        finish();
    }
}

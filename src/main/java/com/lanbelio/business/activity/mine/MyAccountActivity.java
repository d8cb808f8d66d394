/*
 * Shows and edits the signed-in user's profile: avatar, account phone, name, sex and email.
 * initView hides rows according to the stored account type, then getUserInfo GETs /userInfo with
 * the token header; setInfo fills the views and keeps the result in user. Tapping the avatar
 * checks camera and storage permissions and opens a single-pick gallery with a square 400x400
 * crop. The picked file is shown locally, uploaded to /file/uploadMultipleFile, and the returned
 * path is PUT to /userInfo as headimgId. The save button checks the email, builds a User carrying
 * only id, sex and email, PUTs it, and finishes the screen on success. Both update paths need the
 * user loaded by getUserInfo and return silently while it is null.
 */
package com.lanbelio.business.activity.mine;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.loader.GlideImageLoader;
import cn.finalteam.galleryfinal.model.GlidePauseOnScrollListener;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppManager;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonImageLoader;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.system.User;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAccountActivity extends BaseActivity {
    /**
     * 我的账户
     */
    @InjectView(id = R.id.my_picture)
    private RoundAngleImageView myPicture;
    @InjectView(id = R.id.my_picture_info)
    private LinearLayout pictureInfo;
    @InjectView(id = R.id.my_picture_info_next)
    private ImageView myPictureInfoNext;
    @InjectView(id = R.id.first_account)
    private TextView firstAccount;

    @InjectView(id = R.id.name)
    private TextView name;

    /**
     * 性别
     */
    @InjectView(id = R.id.radioMan)
    private RadioButton man;

    @InjectView(id = R.id.radioWomen)
    private RadioButton women;

    @InjectView(id = R.id.radioGroup)
    private RadioGroup group;

    @InjectView(id = R.id.sex_info)
    private LinearLayout sexInfo;

    @InjectView(id = R.id.sex_view)
    private View sexView;

    /**
     * 邮箱
     */
    @InjectView(id = R.id.email)
    private EditText email;

    /**
     * 手机号
     */
    @InjectView(id = R.id.phone_num)
    private TextView phoneNum;

    @InjectView(id = R.id.phone_num_info)
    private LinearLayout phoneNumInfo;

    @InjectView(id = R.id.phone_view)
    private View phoneView;

    @InjectView(id = R.id.dealer_ex_info)
    private LinearLayout dealerExInfo;

    @InjectView(id = R.id.save_change)
    private Button saveChange;

    @InjectView(id = R.id.save_linearLayout)
    private LinearLayout saveLinearLayout;
    /**
     * 图片上传
     **/

    private final int maxSize = 0;
    /**
     * Width and height of the crop output. setCropSquare(true) is also set, so both are 400.
     */
    private final int cropWidth = 400;
    private final int cropHeight = 400;

    private ArrayList<PhotoInfo> mPhotoList = new ArrayList<>();

    /**
     * Passed to openGallerySingle; the result callback ignores the request code it receives.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Path of the avatar to send in updateHeadImg. It is first set from user.getLogoId() in
     * setInfo and replaced by the upload response.
     */
    private String headUrl;

    /**
     * Profile from the last successful GET. It stays null until then, and updateHeadImg and
     * checkInfo return early while it is null.
     */
    private User user;

    /**
     * Unboxed by the switch in initView, so a null type from the stored model would throw a
     * NullPointerException there.
     */
    private Integer accountType;

    private FunctionConfig functionConfig;

    /**
     * 1 for the man button and 0 for the women button, as set by the listener in setSex. It is
     * null until loaded, and checkInfo sends 1 in that case.
     */
    private Integer sexContent;

    private static String regex = "[0-9a-zA-Z._%+-]+@[0-9a-zA-Z-]+(\\.[0-9a-zA-Z-]+)*\\.[a-zA-Z]{2,}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_account);
    }

    @Override
    protected void setOnClickListener() {
        myPicture.setOnClickListener(this);
        myPictureInfoNext.setOnClickListener(this);
        saveChange.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.my_picture:
                openGallerySingle();
                break;
            case R.id.save_change:
                checkInfo();
                break;
            default:
                break;
        }

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle(R.string.my_account);
        accountType = WorkApplication.getmSpUtil().getModel().getType();
        // Type 2 hides the avatar, extra, phone and save rows, leaving a view with no save button.
        // Type 3 hides only the avatar row. Type 4 hides the sex row and its divider. Any other
        // value shows every row.
        switch (accountType) {
            case 2:
                pictureInfo.setVisibility(View.GONE);
                // INVISIBLE keeps the row's space in the layout, unlike the GONE rows.
                dealerExInfo.setVisibility(View.INVISIBLE);
                phoneNumInfo.setVisibility(View.GONE);
                phoneView.setVisibility(View.GONE);
                saveLinearLayout.setVisibility(View.GONE);
                break;
            case 3:
                pictureInfo.setVisibility(View.GONE);
                break;
            case 4:
                sexInfo.setVisibility(View.GONE);
                sexView.setVisibility(View.GONE);
                dealerExInfo.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // The fetch runs after visibility is decided; setInfo still fills hidden views.
        getUserInfo();
    }

    @Override
    protected void reload() {
    }

    private void openGallerySingle() {
        // Permissions are requested first. If either is still not held when checked right after,
        // the method returns without opening the gallery, so the user has to tap again.
        String[] perssions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        AppManager.askPermissions(getActivity(), perssions);
        if (!AppManager.havePermission(getActivity(), Manifest.permission.CAMERA)) {
            return;
        }
        if (!AppManager.havePermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        ThemeConfig theme = ThemeConfig.TEAL;
        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();

        // Camera, preview, edit, rotate and square crop are enabled. Cropped and rotated results
        // do not replace the source file, and the previous pick in mPhotoList is passed in as the
        // current selection.
        functionConfigBuilder.setEnableCamera(true)
                .setEnablePreview(true)
                .setMutiSelectMaxSize(maxSize)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setCropReplaceSource(false)
                .setCropSquare(true)
                .setForceCrop(false)
                .setForceCropEdit(false)
                .setEnableRotate(true)
                .setRotateReplaceSource(false)
                .setCropWidth(cropWidth)
                .setCropHeight(cropHeight)
                .setSelected(mPhotoList);
        functionConfig = functionConfigBuilder.build();

        CoreConfig coreConfig = new CoreConfig.Builder(this, new GlideImageLoader(), theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                .setNoAnimcation(true)
                .build();

        // GalleryFinal is re-initialised with a fresh core config on every open before the picker
        // is launched.
        GalleryFinal.init(coreConfig);
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the first photo is used. mPhotoList is replaced so it becomes the preselection
            // on the next open.
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                File file = new File(mPhotoList.get(0).getPhotoPath());
                // The local file is shown immediately, before the upload finishes.
                myPicture.setImageURI(Uri.fromFile(file));
                saveFile2Cloud(file);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(MyAccountActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    private void saveFile2Cloud(final File file) {
        if (mPhotoList.size() == 0) {
            return;
        }
        // The image travels as the single entry of the file list in a POST; the parameter map is
        // empty.
        List<String> files = new ArrayList<>(1);
        files.add(file.getAbsolutePath());
        HashMap<String, Object> map = new HashMap<String, Object>();
        NetTool.getInstance().request(HashMap.class, "/file/uploadMultipleFile", map, new NetToolCallBackWithPreDeal<HashMap>(MyAccountActivity.this) {
            @Override
            public void success(ConnResult<HashMap> connResult, NetTool.NetAsyncTask task) {
                HashMap objMap = connResult.getObj();
                // The response maps each uploaded file name to its stored value. If the key is
                // absent, the concatenation produces the text "null".
                headUrl = objMap.get(file.getName()) + "";
                //直接更新头像
                updateHeadImg();
            }

            @Override
            public void fail(ConnResult<HashMap> connResult, NetTool.NetAsyncTask task) {
            }
        }, null, null, files, HttpUtil.HsltHttpRequestMethod.POST);
    }

    private void updateHeadImg() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Without a loaded profile there is no id to update, so nothing is sent.
        if (user == null) {
            return;
        }
        // Only id and headimgId are set; every other field keeps the value from a new User.
        User requestInfo = new User();
        requestInfo.setId(user.getId());
        //将头像图片url传入用户对象
        requestInfo.setHeadimgId(headUrl);
        // JSON content type is set on the shared HttpUtil instance; the User is then placed under
        // "body" for the request.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        map.put("body", requestInfo);

        // PUT /userInfo; the outcome is only logged.
        NetTool.getInstance().request(String.class, "/userInfo", map, new NetToolCallBackWithPreDeal<String>(MyAccountActivity.this) {
            @Override
            public void success(ConnResult<String> connResult, NetTool.NetAsyncTask task) {
                Log.e("上传头像","success");
            }
            @Override
            public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask task) {
                Log.e("上传头像","fail");
            }
        }, HttpUtil.HsltHttpRequestMethod.PUT);
    }

    /**
     * 获取个人信息
     */
    public void getUserInfo() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        String token = WorkApplication.getmSpUtil().getModel().getToken();
        // The stored token is put as a "token" header on the shared HttpUtil instance before the
        // GET.
        HttpUtil.getInstance().putHeaderProperty("token", token);
        NetTool.getInstance().request(User.class, "/userInfo", map, new NetToolCallBackWithPreDeal<User>(MyAccountActivity.this) {
            @Override
            public void success(ConnResult<User> connResult, NetTool.NetAsyncTask task) {
                try {
                    // A null obj makes setInfo throw at user.getLogoId(). That exception is caught
                    // and logged, and the views keep their layout defaults.
                    user = connResult.getObj();
                    setInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ConnResult<User> connResult, NetTool.NetAsyncTask task) {
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);

    }

    public void setInfo() {
        // The avatar is displayed from headimgId prefixed with the global image URL, while headUrl
        // takes the logo id.
        headUrl = user.getLogoId();
        DisplayImageOptions options = CommonImageLoader.getImageConfig(R.drawable.default_loading_img_1080x1080);
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + user.getHeadimgId(), myPicture, options);
        firstAccount.setText(user.getPhone());
        name.setText(user.getUsername());
        sexContent = user.getSex();
        setSex();
        StringUtil.setTextForView(email, user.getEmail());
        StringUtil.setTextForView(phoneNum, user.getPhone());

    }

    public void setSex() {
        // 0 checks the women button; null or any other value checks the man button. The listener
        // is attached after this, so this initial check does not change sexContent.
        if (sexContent != null && sexContent == 0)
            women.setChecked(true);
        else
            man.setChecked(true);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Values other than the two buttons leave sexContent unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radioMan:
                        sexContent = 1;
                        break;
                    case R.id.radioWomen:
                        sexContent = 0;
                        break;
                }
            }
        });
    }

    public void sendInfo(User user) {
        final Map<String, Object> param = new HashMap<String, Object>();
        // The User goes under "body" with a JSON content type, as in updateHeadImg.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        param.put("body", user);
        NetTool.getInstance().request(String.class, "/userInfo", param, new NetToolCallBackWithPreDeal<String>(MyAccountActivity.this) {
            @Override
            public void success(ConnResult<String> connResult, NetTool.NetAsyncTask task) {
                // On success the server message is toasted and the screen closes through
                // finishWithNeedRefresh. A failure does nothing here.
                CommonToast.commonToast(MyAccountActivity.this,connResult.getMsg());
                finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask task) {

            }
        }, HttpUtil.HsltHttpRequestMethod.PUT);
    }

    public void checkInfo() {
        // Trimmed, so an email made only of spaces becomes the empty string.
        String emailStr = email.getText().toString().trim();
        try {
            // Only a non-empty, non-matching email is rejected. An empty email passes and is sent
            // as "". For example, "abc" shows the toast, while "" continues.
            if (isRightSytax(emailStr) == false && StringUtil.isNull(emailStr) == false) {
                CommonToast.commonToast(MyAccountActivity.this, "请以正确的格式输入邮箱");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.user == null) {
            return;
        }
        User user = new User();
        user.setId(this.user.getId());
        // No choice yet (null) is sent as 1, the value the man button sets.
        if (sexContent == null)
            user.setSex(1);
        else
            user.setSex(sexContent);
        user.setEmail(emailStr);
        sendInfo(user);
    }

    //引用正则表达式，判断邮箱是否符合规则
    public static boolean isRightSytax(String str) {
        // String.matches needs the whole string to fit the pattern, so trailing text after a valid
        // address fails.
        if (!str.matches(regex)) {
            return false;
        }
        return str.matches(regex);
    }
}

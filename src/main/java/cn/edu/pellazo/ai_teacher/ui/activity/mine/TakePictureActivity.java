/*
 * Lets the user pick a photo from the system gallery and uploads it as the user's avatar. onCreate
 * opens the picker right away, and onActivityResult stores the chosen Uri in a field and shows a
 * preview. It finishes the screen if nothing was picked or the file does not decode as an image.
 * Tapping confirm resolves the Uri to a file path, shrinks files over 1 MiB into a cache copy and
 * posts the file as a multipart part. On success it returns the server's image path to the caller.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.constant.RequestCode;
import cn.edu.pellazo.ai_teacher.entity.Result;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.LoginService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.BitmapUtils;
import cn.edu.pellazo.ai_teacher.utils.FileUtil;
import cn.edu.pellazo.ai_teacher.utils.LogUtils;
import cn.edu.pellazo.ai_teacher.utils.NetUtils;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @describe 从相册选择图片并上传为头像
 */

public class TakePictureActivity extends BaseActivity {
    /**
     * Extra key under which the image path from the server goes back to the caller with RESULT_OK.
     */
    public static final String UPDATE_HEAD_URL = "update_head_url";



    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Set only in onActivityResult after a successful pick; the confirm handler reads it to find
     * the file to upload.
     */
    private Uri uri;
    /**
     * The caller receives this screen's result in its own onActivityResult under
     * RequestCode.SELECT_PHOTO, with the new avatar path in UPDATE_HEAD_URL.
     */
    public static void startActivity(Activity activity){
        Intent intent=new Intent();
        intent.setClass(activity,TakePictureActivity.class);
        activity.startActivityForResult(intent,RequestCode.SELECT_PHOTO);
    }



    @Override
    protected int getLayoutRes() {
        return R.layout.activity_take_picture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // resolveActivity checks that some app can handle the pick intent; if none can, no picker
        // opens and the screen stays up with an empty preview.
        Intent intent= new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // EXTERNAL_CONTENT_URI 调用的是系统相册
        if(getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null){
            startActivityForResult(intent, RequestCode.SELECT_PHOTO);
        }
    }

    @OnClick({ R.id.tv_confirm})
    public void onClick(View view) {
        // Only the confirm view is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_confirm:
                // A network type of 0 counts as no connection, and the upload is refused before
                // the spinner appears.
                if(NetUtils.getAPNType(this)== 0) {
                    ToastUtil.getInstance().showToast("请检查网络后重试");
                    return;
                }
                // The spinner stays visible until one of the callbacks or the catch block hides
                // it.
                progressBar.setVisibility(View.VISIBLE);

                try {
                    // 创建 RequestBody，用于封装 构建RequestBody-------------需要控制图片大小
                    String realPath=getImagePath(uri, null);
                    // Any exception from here on, including one from a missing path, is caught
                    // below and shown as a failure.
                    File originalFile = new File(realPath);
                    //压缩文件存放的路径
                    String compressPath = FileUtil.getMyDefaultCacheabsolute_dir("upload_compress/")+"upload_"+realPath.substring(realPath.lastIndexOf("/")+1);
                    //图片大于1M进行压缩
                    if(originalFile.length()> 1048576L){
                        BitmapUtils.compressImage(realPath, compressPath, 1048576L);
                        originalFile = new File(compressPath);
                    }
                    LogUtils.e("file.length()="+originalFile.length());


                    // The whole file becomes the request body; the media type is a wildcard image
                    // type, not the file's actual format.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), originalFile);

                    // MultipartBody.Part  和后端约定好Key，这里的partName是用file
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", originalFile.getName(), requestBody);

                    LoginService apiService = RetrofitClient.createApi(LoginService.class);

                    // The part name "file" must match the field name the server reads.
                    Call<Result> call = apiService.updateUserHead(body);
                    call.enqueue(new retrofit2.Callback<Result>() {
                        @Override
                        public void onResponse(Call<Result> call, Response<Result> response) {
                            // Success needs all three: an HTTP success code, a parsed body and a
                            // non-empty image path; anything else counts as a failed update.
                            if (response.isSuccessful() &&response.body()!=null && !TextUtils.isEmpty(response.body().getImgpath())) {
                                Intent intent = new Intent();
                                intent.putExtra(UPDATE_HEAD_URL, response.body().getImgpath());
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtil.getInstance().showToast("修改失败");
                            }
                            progressBar.setVisibility(View.GONE);
                        }


                        @Override
                        public void onFailure(Call<Result> call, Throwable t) {
                            ToastUtil.getInstance().showToast("修改失败");
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }catch (Exception e){
                    // A failure while building the request never reaches the network, so the
                    // spinner must be hidden here as well.
                    e.printStackTrace();
                    ToastUtil.getInstance().showToast("修改失败");
                    progressBar.setVisibility(View.GONE);
                }

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other outcome, including a cancelled picker, closes this screen, because it has no
        // use without a picked image.
        if (resultCode == RESULT_OK && requestCode == RequestCode.SELECT_PHOTO) {
            //获取图片
            uri = data.getData();
            String ImagePath=getImagePath(uri, null);;
            // The path from the media store is checked by decoding its header, which rejects files
            // that are not images.
            if (isImageFile(ImagePath)){
                //显示图片
                ivImg.setImageURI(uri);
                //显示图片
                Bitmap bm = BitmapUtils.compressImage(ImagePath);
                // The downscaled bitmap replaces the preview just set from the Uri, so large
                // photos are not shown at full size.
                ivImg.setImageBitmap(bm);
            }else{
                ToastUtil.getInstance().showToast("图片格式有误，请重试。");
                finish();
            }
        }else{
            finish();
        }
    }

    /**
     * With inJustDecodeBounds only the header is read and no pixels are loaded; if decoding fails,
     * outWidth stays -1.
     */
    public static boolean isImageFile(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options.outWidth != -1;
    }

    /**
     * Maps a content Uri to a file path through the DATA column. Returns null when the query gives
     * no cursor, no rows or no DATA column.
     */
    private String getImagePath(Uri uri,String selection){
        String path=null;
        //通过Uri和selection来获取实际的图片路径
        Cursor cursor=getContentResolver().query(uri,null,selection,null,null);
        if(cursor!=null){
            // getColumnIndex returns -1 when DATA is absent, so this check stops getString from
            // being called with a bad index.
            if(cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0){
                path=cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}

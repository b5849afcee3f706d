/*
 * Checks the server for a newer app version and, when one exists, shows an update dialog whose
 * confirm button downloads and installs the package. getAppVersion fetches the version record
 * asynchronously and compares its code with the installed version code. downloadApk then either
 * installs a package file already on disk or starts an authorized download with a notification,
 * installing it when the task finishes. OnVersionUpdateListener receives the download id when the
 * download starts and a call when it ends.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.edu.pellazo.ai_teacher.dialog.UpdateAppDialog;
import cn.edu.pellazo.ai_teacher.entity.VersionResult;
import cn.edu.pellazo.ai_teacher.entity.account.AccessTokenEntity;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.filedownload.NotificationListener;
import cn.edu.pellazo.ai_teacher.network.service.LoginService;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateVersionUtil {

  private Context context;
  /**
   * Besides receiving callbacks, a null listener keeps downloadApk from starting any download.
   */
  private OnVersionUpdateListener listener;

  public UpdateVersionUtil(Context context, OnVersionUpdateListener listener) {
    this.context = context;
    this.listener = listener;
  }

  /**
   * 获取App版本
   */
  public void getAppVersion(final int tag) {
    LoginService service = RetrofitClient.createApi(LoginService.class);
    Call<VersionResult> call = service.appVersion("aiteacher", "android");
    call.enqueue(new Callback<VersionResult>() {
      @Override
      public void onResponse(Call<VersionResult> call, final Response<VersionResult> response) {
        if (response.isSuccessful() && response.body() != null) {
          final VersionResult result = response.body();
          int versionCode = result.getVersion_code();//服务器最新版本号
          int localCode = AppInformationUtil.versionCode(context);//本地版本号
          // The update is offered only when the server code is strictly greater, so equal codes
          // count as up to date.
          if (versionCode > localCode) {//需要更新
            final UpdateAppDialog appDialog = new UpdateAppDialog(context);
            appDialog.setTvContent("发现新版本");
            // Status 1 passes an empty label for the cancel button; any other status labels it.
            if (result.getStatus() == 1) {
              appDialog.setButton("", "立即更新");
            } else {
              appDialog.setButton("取消", "立即更新");
            }
            appDialog.setListener(new UpdateAppDialog.OnConfirmListener() {
              @Override
              public void onConfirm() {
                // substring(1) drops the first character of the returned path, so a path of
                // "/apk/a.apk" is appended as "apk/a.apk".
                String url = "http://update-server.example:80/" + result.getPath().substring(1);
                downloadApk(url, result.getVersion_name());
              }
            });
            appDialog.show();
          } else if (tag != 1) {
            // Reached only when no update is needed; tag 1 keeps this case silent, and any other
            // tag reports it.
            ToastUtil.getInstance().showToast("已是最新版本");

          }
        }
      }

      @Override
      public void onFailure(Call<VersionResult> call, Throwable t) {

      }
    });
  }

  /**
   * 下载apk
   */
  private void downloadApk(String url, String version_name) {
    // For version name "2.1" the file is "update_v_2.1app.apk" under the update cache directory;
    // if that file already exists it is installed without downloading again.
    final String appPath = FileUtil.getMyDefaultCacheabsolute_dir("update") + "update_v_" + version_name + "app.apk";
    if (FileUtil.fileIsExists(appPath)) {
      FileUtil.installApk(new File(appPath));
    } else {
      final AccessTokenEntity entity = UserPrefs.getInstance().getAccessToken();
      // Without a stored access token that has both token and type set, nothing is downloaded and
      // the listener is not called.
      if (entity != null && !TextUtils.isEmpty(entity.getAccessToken()) && !TextUtils.isEmpty(entity.getTokenType())) {
        if (listener != null) {
          final int downloadId = FileDownloader.getImpl().create(url)
              .setPath(appPath)
              //控制进度回调的次数
              .setCallbackProgressTimes(400)
              //下载速度变化通知
              .setMinIntervalUpdateSpeed(500)
              //设置请求头
              .addHeader("authorization", entity.getTokenType() + " " + entity.getAccessToken())
              .setListener(new NotificationListener(new FileDownloadNotificationHelper(), "下载", "安装包", "AITeahcer", "下载安装包", context.getPackageName()))
              .setFinishListener(new BaseDownloadTask.FinishListener() {
                @Override
                public void over(BaseDownloadTask task) {
                  // The finish listener runs for both success and failure, so the file's presence
                  // decides between installing and showing the failure toast.
                  if (FileUtil.fileIsExists(appPath)) {
                    FileUtil.installApk(new File(appPath));
                  } else {
                    ToastUtil.getInstance().showToast("安装包下载失败");
                  }
                  if (listener != null) {
                    listener.onFinish();//下载停止
                  }
                }
              })
              .start();
          // Runs as soon as start() returns, before the download completes, and passes on the id
          // from FileDownloader.
          listener.onStart(downloadId);//下载开始
        }
      }
    }
  }

  /**
   * 版本更新回调接口
   */
  public interface OnVersionUpdateListener {

    void onStart(int downloadId);

    void onFinish();
  }
}

/*
 * Builds and updates the status-bar notification for one file download, using a custom RemoteViews
 * layout with a title and progress bar. The constructor sets up the channel on Android O and
 * later, a tap action and the builder. show is then called by the download library with each
 * status change. It writes a status word and progress to the builder, recomputes a percentage for
 * the custom view, and reposts the notification under the item's id.
 */
package cn.edu.pellazo.ai_teacher.network.filedownload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.NewMainActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.mine.MineActivity;

import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

public class NotificationItem extends BaseNotificationItem {

    /**
     * Kept and mutated in place so each show call only changes the progress bar on the same layout
     * before reposting it.
     */
    private RemoteViews notificationView;
    private final NotificationCompat.Builder builder;

    NotificationItem(int id, String title, String desc, String channelId, String channelName, String packageName) {
        super(id, title, desc);

        // getActivities builds a back stack: MineActivity opens on top of NewMainActivity, so Back
        // from it returns to the main screen.
        Intent[] taskIntent = new Intent[2];
        taskIntent[0] = Intent.makeMainActivity(new ComponentName(AiTeacherApplication.getAppContext(), NewMainActivity.class));
        taskIntent[1] = new Intent(AiTeacherApplication.getAppContext(), MineActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means every item reuses one PendingIntent, whose
        // intents are replaced by the latest ones.
        PendingIntent pendingIntent = PendingIntent.getActivities(AiTeacherApplication.getAppContext(), 0,
                taskIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // On O and later a notification is shown only through an existing channel, so the channel
        // must exist before notify is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);
            getManager().createNotificationChannel(channel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext(), channelId);
        } else {
            // Before O there are no channels; instead the priority and default lights are set
            // directly on the builder.
            builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext())
                    .setDefaults(Notification.DEFAULT_LIGHTS).setPriority(Notification.PRIORITY_MIN);
        }

        //对应布局文件中在id
        notificationView = new RemoteViews(packageName, R.layout.notification_download);
        notificationView.setTextViewText(R.id.content_title, getTitle());

        // Starts the custom bar at 0 of 100, determinate, before any status arrives.
        notificationView.setProgressBar(R.id.progress, 100, 0, false);


        //设置自定义通知背景
        builder.setContent(notificationView)
                .setContentIntent(pendingIntent)    //点击打开我的页面
                .setAutoCancel(true)            //点击之后自动取消
                .setOnlyAlertOnce(true)         //不重复通知
                .setSmallIcon(R.mipmap.icon_ai_app);


        Notification notification = builder.build();
        // The public version is a copy of the notification as first built, with the title and an
        // empty bar, not the live progress.
        builder.setPublicVersion(notification);
    }

    @Override
    public void show(boolean statusChanged, int status, boolean isShowProgress) {
        String desc = "";
        switch (status) {
            case FileDownloadStatus.pending:
                desc += " pending";
                builder.setProgress(getTotal(), getSofar(), true);
                break;
            case FileDownloadStatus.progress:
                desc += " progress";
                // An unknown size (total zero or less) makes the builder's bar indeterminate.
                builder.setProgress(getTotal(), getSofar(), getTotal() <= 0);
                break;
            case FileDownloadStatus.completed:
                desc += " completed";
                builder.setProgress(getTotal(), getSofar(), false);
                break;
            case FileDownloadStatus.error:
                desc += " error";
                builder.setProgress(getTotal(), getSofar(), false);
                break;
            case FileDownloadStatus.paused:
                desc += " paused";
                builder.setProgress(getTotal(), getSofar(), false);
                break;
            case FileDownloadStatus.warn:
                desc += " warn";
                // A warn status has no usable counts, so the bar is cleared to an indeterminate
                // state.
                builder.setProgress(0, 0, true);
                break;
            case FileDownloadStatus.started:
                desc += " started";
                builder.setProgress(getTotal(), getSofar(), true);
                break;
            case FileDownloadStatus.retry:
                desc += " retry";
                builder.setProgress(getTotal(), getSofar(), true);
                break;
        }
        builder.setContentTitle(getTitle()).setContentText(desc);

        // Example: 512 of 2048 bytes gives 0.25 × 100 = 25. With total 0 and nothing downloaded,
        // 0/0 is NaN, which casts to 0. With total 0 and bytes received, the result is Infinity,
        // which casts to Integer.MAX_VALUE.
        int percent = (int) ((this.getSofar() * 1.0f / this.getTotal()) * 100);
        // Values above 100, such as the Integer.MAX_VALUE case, skip the update entirely, so
        // nothing is reposted for that call.
        if (percent <= 100) {
            // The bar is indeterminate whenever the caller says not to show progress.
            notificationView.setProgressBar(R.id.progress, 100, percent, isShowProgress ? false : true);
            builder.setContent(notificationView);
            getManager().notify(getId(), builder.build());
        }
    }


}

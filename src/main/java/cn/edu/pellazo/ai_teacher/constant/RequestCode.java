package cn.edu.pellazo.ai_teacher.constant;

/**
 * Description:请求码
 */

public interface RequestCode {

    /**
     *用户编辑
     */
    int USER_UPDATE = 10001;

    /**
     *相册选取
     */
    int SELECT_PHOTO = 10002;

    /**
     *需要申请权限
     */
    int REQUEST_PERMISSION = 10003;

}

/*
 * Two parallel lists of remembered logins, where entry i of names pairs with entry i of pwds;
 * nothing here keeps the two lists the same length.
 */
package cn.edu.pellazo.ai_teacher.entity.account;

import java.util.List;

/**
 * 登录过的账号和密码，以 JSON 存在 SharedPreferences 里。names 和 pwds 按下标一一对应，
 * 未勾选“记住密码”时密码为空串。
 */
public class UserPwdEntity {

    private List<String> names;
    private List<String> pwds;

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public List<String> getPwds() {
        return pwds;
    }

    public void setPwds(List<String> pwds) {
        this.pwds = pwds;
    }
}

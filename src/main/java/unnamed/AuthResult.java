/*
 * Plain holder of a user's profile; every field is a public string and stays null until something
 * assigns it.
 */
package unnamed;

/**
 * 微信授权得到的用户资料（ShareAuthHelper 填写）
 */
public class AuthResult {
    public String openId;
    public String unionId;
    public String nickName;
    public String gender;
    public String language;
    public String city;
    public String province;
    public String country;
    public String headImgUrl;
    public String privilege;
    public String extra;
    public String userId;
    public String phone;
    public String email;
    public String age;
}

/*
 * Groups four small holders: note text, agreement content, a check result with notice text and
 * flag, and an SMS verification flag.
 */
package com.gardavan.jukemovice.entity.bean;

public class LogoffBean {

    public class LogoffNotice{
        public String notes;
    }

    public class LogoffAgreement{
        public String content;
    }

    public class LogoffCheck{
        public String notice;
        public boolean is_ok;
    }

    public class SendSmsByUser{
        public boolean verifyCode;
    }

}

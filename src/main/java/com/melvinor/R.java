package com.melvinor;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int comm_gray                       = 2131099740;
        public static final int defaultTextColor = 2131099741;
        public static final int line = 2131099826;
        public static final int selector_red_gray                     = 2131100033;
        public static final int white                     = 2131100140;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg_input_bar = 2131230810;
        public static final int bg_meeting_user_name = 2131230811;
        public static final int bg_splash_startup                       = 2131230814;
        public static final int bg_voice_room_message_edit = 2131230815;
        public static final int bg_voice_room_send_button = 2131230816;
        public static final int ic_arrow_titlte_left = 2131230915;
        public static final int ic_baseline_expand_more_24 = 2131230918;
        public static final int ic_close_black = 2131230921;
        public static final int ic_close_fill = 2131230922;
        public static final int ic_comment_msg = 2131230923;
        public static final int ic_expand_more_white_24 = 2131230926;
        public static final int ic_forward = 2131230927;
        public static final int ic_like = 2131230935;
        public static final int ic_like_small = 2131230936;
        public static final int ic_link_copy = 2131230937;
        public static final int ic_mic_line = 2131230938;
        public static final int ic_mic_off_line = 2131230939;
        public static final int ic_more = 2131230940;
        public static final int ic_qr_code = 2131230950;
        public static final int ic_record_circle_normal = 2131230951;
        public static final int ic_record_circle_sel = 2131230952;
        public static final int ic_refresh = 2131230953;
        public static final int ic_report = 2131230954;
        public static final int ic_share_forward_line = 2131230955;
        public static final int ic_shield = 2131230956;
        public static final int ic_star = 2131230957;
        public static final int ic_unlike = 2131230958;
        public static final int ic_unlike_small = 2131230959;
        public static final int ic_video = 2131230960;
        public static final int ic_video_off = 2131230961;
        public static final int ic_voice_room_emoji = 2131230962;
        public static final int ic_voice_room_keybroad = 2131230963;
        public static final int ic_voiceprint_fill = 2131230964;
        public static final int ic_weixin = 2131230965;
        public static final int ic_weixin_friendcircle = 2131230966;
        public static final int selector_camera_enable = 2131231418;
        public static final int selector_follow = 2131231421;
        public static final int selector_like = 2131231422;
        public static final int selector_like_small = 2131231423;
        public static final int selector_mic_enable = 2131231424;
        public static final int selector_record = 2131231425;
        public static final int selector_response_join = 2131231426;
        public static final int selector_setting_record = 2131231427;
        public static final int selector_speaker_enable                    = 2131231428;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int app_ic_logo                    = 2131623936;
        public static final int ic_checkbox_check2                     = 2131623938;
        public static final int ic_checkbox_checked                    = 2131623939;
        public static final int ic_checkbox_nor                        = 2131623940;
        public static final int ic_checkbox_nor2                       = 2131623941;
        public static final int ic_layout_1_3                          = 2131623942;
        public static final int ic_layout_2_3                          = 2131623943;
        public static final int ic_meeting_call                        = 2131623944;
        public static final int ic_meeting_call_enable                 = 2131623945;
        public static final int ic_meeting_call_red                    = 2131623946;
        public static final int ic_meeting_ear                         = 2131623947;
        public static final int ic_meeting_hand                        = 2131623948;
        public static final int ic_meeting_mini                        = 2131623949;
        public static final int ic_meeting_more                        = 2131623950;
        public static final int ic_meeting_share                       = 2131623951;
        public static final int ic_meeting_speaker                     = 2131623952;
        public static final int ic_meeting_switch                      = 2131623953;
        public static final int ic_meeting_warning                     = 2131623954;
        public static final int ic_room_msg                            = 2131623955;
        public static final int ic_setting_record_nor                  = 2131623956;
        public static final int ic_setting_record_sel                  = 2131623957;
        public static final int ic_splash                              = 2131623958;
    }

    public static final class string {
        private string() {
        }

        public static final int common_follow         = 2131886138;
        public static final int common_follow_already                 = 2131886139;
        public static final int common_network_error                            = 2131886140;
        public static final int json_parse_failed                     = 2131886218;
        public static final int loading_failed = 2131886242;
        public static final int network_host_unknown                                 = 2131886301;
        public static final int network_offline                                                         = 2131886302;
        public static final int request_cancelled                    = 2131886842;
        public static final int request_failed = 2131886843;
        public static final int unknown_error = 2131887051;
        public static final int user_app_tips = 2131887074;
    }
}

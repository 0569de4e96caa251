package com.wz.shijie;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bj1=0x7f020000;
        public static final int bj2=0x7f020001;
        public static final int bj3=0x7f020002;
        public static final int bj4=0x7f020003;
        public static final int dierguan=0x7f020004;
        public static final int disanguan=0x7f020005;
        public static final int diyiguan=0x7f020006;
        public static final int diyu1=0x7f020007;
        public static final int faguang001=0x7f020008;
        public static final int faguang002=0x7f020009;
        public static final int faguang003=0x7f02000a;
        public static final int faguang004=0x7f02000b;
        public static final int faguang005=0x7f02000c;
        public static final int faguang006=0x7f02000d;
        public static final int faguang007=0x7f02000e;
        public static final int fenshu=0x7f02000f;
        public static final int guo1=0x7f020010;
        public static final int guo10=0x7f020011;
        public static final int guo11=0x7f020012;
        public static final int guo2=0x7f020013;
        public static final int guo3=0x7f020014;
        public static final int guo4=0x7f020015;
        public static final int guo5=0x7f020016;
        public static final int guo6=0x7f020017;
        public static final int guo7=0x7f020018;
        public static final int guo8=0x7f020019;
        public static final int guo9=0x7f02001a;
        public static final int icon=0x7f02001b;
        public static final int jinruzhucaidan=0x7f02001c;
        public static final int kai1=0x7f02001d;
        public static final int kai10=0x7f02001e;
        public static final int kai11=0x7f02001f;
        public static final int kai2=0x7f020020;
        public static final int kai3=0x7f020021;
        public static final int kai4=0x7f020022;
        public static final int kai5=0x7f020023;
        public static final int kai6=0x7f020024;
        public static final int kai7=0x7f020025;
        public static final int kai8=0x7f020026;
        public static final int kai9=0x7f020027;
        public static final int lumian02=0x7f020028;
        public static final int lumian03=0x7f020029;
        public static final int npc1_1=0x7f02002a;
        public static final int npc1_10=0x7f02002b;
        public static final int npc1_11=0x7f02002c;
        public static final int npc1_12=0x7f02002d;
        public static final int npc1_13=0x7f02002e;
        public static final int npc1_14=0x7f02002f;
        public static final int npc1_15=0x7f020030;
        public static final int npc1_2=0x7f020031;
        public static final int npc1_3=0x7f020032;
        public static final int npc1_4=0x7f020033;
        public static final int npc1_5=0x7f020034;
        public static final int npc1_6=0x7f020035;
        public static final int npc1_7=0x7f020036;
        public static final int npc1_8=0x7f020037;
        public static final int npc1_9=0x7f020038;
        public static final int npc2_1=0x7f020039;
        public static final int npc2_2=0x7f02003a;
        public static final int npc2_3=0x7f02003b;
        public static final int npc2_4=0x7f02003c;
        public static final int npc3_1=0x7f02003d;
        public static final int npc3_2=0x7f02003e;
        public static final int npc3_3=0x7f02003f;
        public static final int npc3_4=0x7f020040;
        public static final int npc3_5=0x7f020041;
        public static final int npc3_6=0x7f020042;
        public static final int number0=0x7f020043;
        public static final int number1=0x7f020044;
        public static final int number2=0x7f020045;
        public static final int number3=0x7f020046;
        public static final int number4=0x7f020047;
        public static final int number5=0x7f020048;
        public static final int number6=0x7f020049;
        public static final int number7=0x7f02004a;
        public static final int number8=0x7f02004b;
        public static final int number9=0x7f02004c;
        public static final int qiu=0x7f02004d;
        public static final int sanbai=0x7f02004e;
        public static final int shengli=0x7f02004f;
        public static final int shifoukaiqiyinyue=0x7f020050;
        public static final int tiao001=0x7f020051;
        public static final int tiao002=0x7f020052;
        public static final int tiao003=0x7f020053;
        public static final int tiao004=0x7f020054;
        public static final int tiao005=0x7f020055;
        public static final int tiao006=0x7f020056;
        public static final int tiao007=0x7f020057;
        public static final int tuichuyouxi=0x7f020058;
        public static final int wj1=0x7f020059;
        public static final int wj2=0x7f02005a;
        public static final int wj3=0x7f02005b;
        public static final int wj4=0x7f02005c;
        public static final int wj5=0x7f02005d;
        public static final int wj6=0x7f02005e;
        public static final int wj7=0x7f02005f;
        public static final int xiayiguan=0x7f020060;
        public static final int xue=0x7f020061;
        public static final int xue1=0x7f020062;
        public static final int yibai=0x7f020063;
        public static final int yibai_1=0x7f020064;
        public static final int yibai_2=0x7f020065;
        public static final int youjiantou=0x7f020066;
        public static final int youxibangzhu0000=0x7f020067;
        public static final int youxiguanyu001=0x7f020068;
        public static final int youxishibai=0x7f020069;
        public static final int zhujiemiantu=0x7f02006a;
        public static final int zhyin=0x7f02006b;
        public static final int zongfen=0x7f02006c;
        public static final int zuojiantou=0x7f02006d;
    }
    public static final class layout {
        public static final int evteria=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class raw {
        public static final int chi=0x7f040000;
        public static final int game=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}

// Stand-in for the vendor theme's ThemeBean (not served by any registry): the configured theme colours ("#RRGGBB").
package com.tuya.smart.theme.config.bean;

public class ThemeBean {
    private Colors colors = new Colors();

    public Colors getColors() {
        return colors;
    }

    public void setColors(Colors colors) {
        this.colors = colors;
    }

    public static class Colors {
        private String b1, b2, b3, b4, b5, m1, m2, m3, m4, m5;

        public String getB1() { return b1; }
        public void setB1(String b1) { this.b1 = b1; }
        public String getB2() { return b2; }
        public void setB2(String b2) { this.b2 = b2; }
        public String getB3() { return b3; }
        public void setB3(String b3) { this.b3 = b3; }
        public String getB4() { return b4; }
        public void setB4(String b4) { this.b4 = b4; }
        public String getB5() { return b5; }
        public void setB5(String b5) { this.b5 = b5; }
        public String getM1() { return m1; }
        public void setM1(String m1) { this.m1 = m1; }
        public String getM2() { return m2; }
        public void setM2(String m2) { this.m2 = m2; }
        public String getM3() { return m3; }
        public void setM3(String m3) { this.m3 = m3; }
        public String getM4() { return m4; }
        public void setM4(String m4) { this.m4 = m4; }
        public String getM5() { return m5; }
        public void setM5(String m5) { this.m5 = m5; }
    }
}

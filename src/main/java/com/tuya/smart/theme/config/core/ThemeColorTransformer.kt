/*
 * Maps a ThemeType to an ARGB color int built from the color strings in a ThemeBean. getColor
 * picks the configured string for the type's family (b1–b5, m1–m5) and routes background types to
 * getBackgroundColor and main types to getMainColor. The _2 variants are press states, made by
 * blending a 10% black or white overlay with the base color, and the _1 main variants add 20%
 * alpha. Missing values fall back to fixed defaults or to colors derived from the app background
 * b1. Unlisted types throw UnsupportedConfigException.
 */
package com.tuya.smart.theme.config.core

import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.exception.UnsupportedConfigException
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.config.util.ColorUtil

/**
 * 将主题配置类ThemeBean里保存的色值字段转换为指定类型ThemeType对应的颜色
 */
internal object ThemeColorTransformer {

    /**
     * 通过指定ThemeType类型，获取对应的颜色
     */
    fun getColor(type: ThemeType, themeBean: ThemeBean): Int {
        return run {
            // The app background is computed on every call, including main-color types. Only a
            // null b1 falls back to "#F8F8F8"; any other value goes straight to parseColor.
            val appDefaultBackColor = ColorUtil.parseColor(themeBean.colors.b1 ?: "#F8F8F8")

            when (type) {
                ThemeType.B1, ThemeType.B1_2 -> {
                    getBackgroundColor(type, themeBean.colors.b1, appDefaultBackColor)
                }
                ThemeType.B2, ThemeType.B2_2 -> {
                    getBackgroundColor(type, themeBean.colors.b2, appDefaultBackColor)
                }
                ThemeType.B3, ThemeType.B3_2 -> {
                    getBackgroundColor(type, themeBean.colors.b3, appDefaultBackColor)
                }
                ThemeType.B4, ThemeType.B4_2 -> {
                    getBackgroundColor(type, themeBean.colors.b4, appDefaultBackColor)
                }
                ThemeType.B5, ThemeType.B5_2 -> {
                    getBackgroundColor(type, themeBean.colors.b5, appDefaultBackColor)
                }
                ThemeType.B6, ThemeType.B6_2 -> {
                    // B6 has no config field; getBackgroundColor returns before reading the value
                    // for B6 and derives the color from the app background.
                    getBackgroundColor(type, "", appDefaultBackColor)
                }
                ThemeType.M1, ThemeType.M1_1, ThemeType.M1_2 -> {
                    getMainColor(type, themeBean.colors.m1, themeBean)
                }
                ThemeType.M2, ThemeType.M2_1, ThemeType.M2_2 -> {
                    getMainColor(type, themeBean.colors.m2, themeBean)
                }
                ThemeType.M3, ThemeType.M3_1, ThemeType.M3_2 -> {
                    getMainColor(type, themeBean.colors.m3, themeBean)
                }
                ThemeType.M4, ThemeType.M4_1, ThemeType.M4_2 -> {
                    getMainColor(type, themeBean.colors.m4, themeBean)
                }
                ThemeType.M5, ThemeType.M5_1, ThemeType.M5_2 -> {
                    getMainColor(type, themeBean.colors.m5, themeBean)
                }
                else -> {
                    // Any ThemeType outside the B1–B6 and M1–M5 families ends here with an
                    // exception.
                    throw UnsupportedConfigException("Unsupported config type: ${type.name}")
                }
            }
        }
    }

    /**
     * 根据指定Theme类型把色值colorConfigValue转换为对应的颜色
     *
     * @param type 主题色类型，分为主题主色调和辅助颜色等等
     *
     * @param colorConfigValue Theme配置类中保存的色值字段
     *
     * @param appBgColor App背景色
     *
     * @return 转换后的颜色
     */
    private fun getBackgroundColor(type: ThemeType, colorConfigValue: String?, appBgColor: Int): Int {
        // Starts as the app background, which B1 returns unchanged and which B1_2 only darkens or
        // lightens.
        var backgroundColor = appBgColor

        // App背景色
        when (type) {
            ThemeType.B1 -> {
                return backgroundColor
            }
            ThemeType.B1_2 -> {
                return getPressColor(appBgColor)
            }
            // 背景色
            ThemeType.B2, ThemeType.B3, ThemeType.B4, ThemeType.B5 -> {
                // B2–B5 use their configured color if present; otherwise they use a fallback
                // derived from the app background.
                backgroundColor = getCommonBgColor(colorConfigValue, appBgColor)
            }
            // 背景色点击态
            ThemeType.B2_2, ThemeType.B3_2, ThemeType.B4_2, ThemeType.B5_2 -> {
                backgroundColor = getCommonBgColor(colorConfigValue, appBgColor)
                // The press state is computed from the resolved common background, not from the
                // raw app background.
                backgroundColor = getPressColor(backgroundColor)
            }
            ThemeType.B6 -> {
                // 背景色 / 次要层
                return getListBgColor(appBgColor)
            }
            ThemeType.B6_2 -> {
                // 背景色 / 次要层
                return getPressColor(getListBgColor(appBgColor))
            }
            else -> {
                throw UnsupportedConfigException("Unsupported config type: ${type.name}")
            }
        }

        return backgroundColor
    }

    /**
     * 主题主色调
     */
    private fun getMainColor(type: ThemeType, colorConfigValue: String?, themeBean: ThemeBean): Int {
        var transBg = colorConfigValue
        var mainColor: Int
        val alpha = 0.2f
        val alphaStr = ColorUtil.floatToString(alpha)

        // A null or empty value is replaced per family. M2 gets "#FF4444", M3 "#00CC99" and M4
        // "#1989FA". M5 first borrows m1 and otherwise takes "#FF5A28", and M1 goes straight to
        // "#FF5A28". Example: M5_2 with m5 null and m1 "#123456" resolves to the press color of
        // "#123456".
        if (transBg == null || transBg.isEmpty()) {
            when (type) {
                ThemeType.M2, ThemeType.M2_1, ThemeType.M2_2 -> {
                    transBg = "#FF4444"
                }
                ThemeType.M3, ThemeType.M3_1, ThemeType.M3_2 -> {
                    transBg = "#00CC99"
                }
                ThemeType.M4, ThemeType.M4_1, ThemeType.M4_2 -> {
                    transBg = "#1989FA"
                }
                ThemeType.M5, ThemeType.M5_1, ThemeType.M5_2 -> {
                    transBg = if (themeBean.colors.m1 != null && themeBean.colors.m1 != "") {
                        themeBean.colors.m1 ?: ""
                    } else {
                        "#FF5A28"
                    }
                }
                else -> {
                    transBg = "#FF5A28"
                }
            }
        }

        when (type) {
            // 主题主色调
            ThemeType.M1, ThemeType.M2, ThemeType.M3, ThemeType.M4, ThemeType.M5 -> {
                mainColor = ColorUtil.parseColor(transBg)
            }
            // 主题主色调 20%不透明度
            ThemeType.M1_1, ThemeType.M2_1, ThemeType.M3_1, ThemeType.M4_1, ThemeType.M5_1 -> {
                // The 20% alpha string from above is applied to the hex value before parsing, so
                // the _1 variants are translucent versions of the base color.
                transBg = ColorUtil.appendAlphaChannel(transBg, alphaStr)
                mainColor = ColorUtil.parseColor(transBg)
            }
            // 主题主色调点击态
            ThemeType.M1_2, ThemeType.M2_2, ThemeType.M3_2, ThemeType.M4_2, ThemeType.M5_2 -> {
                val primaryColor = ColorUtil.parseColor(transBg)
                // The press color is derived from the parsed main color, following the same
                // overlay rule used for backgrounds.
                mainColor = getPressColor(primaryColor)
            }
            else -> {
                mainColor = ColorUtil.parseColor(transBg)
            }
        }

        return mainColor
    }

    /**
     * 获取点击态的颜色值
     *
     * @param bgColor 背景色
     *
     * @return 点击态的颜色值
     */
    private fun getPressColor(bgColor: Int): Int {
        // Light colors get a 10% black overlay and dark colors a 10% white overlay, so the press
        // state always moves away from the base color's brightness.
        val coverPressColor: Int
        val aBg =
            if (ColorUtil.isLightColor(bgColor))
                ColorUtil.argb(0.1f, 0f, 0f, 0f)
            else
                ColorUtil.argb(0.1f, 1f, 1f, 1f)
        coverPressColor = ColorUtil.blendARGB(aBg, bgColor)
        return coverPressColor
    }

    /**
     * A configured color wins. Otherwise a light app background yields opaque white, and a dark
     * one yields 10% white blended with the app background.
     */
    private fun getCommonBgColor(colorConfigValue: String?, appBgColor: Int): Int {
        var commonBgColor: Int

        // 透明度10%的白色
        val transWhite = ColorUtil.argb(0.1f, 1f, 1f, 1f)
        val transBg: Int = ColorUtil.parseColor("#FFFFFF")

        if (colorConfigValue != null && colorConfigValue.isNotEmpty()) {
            commonBgColor = ColorUtil.parseColor(colorConfigValue)
        } else {
            val isLightColor = ColorUtil.isLightColor(appBgColor)
            if (isLightColor) {
                commonBgColor = transBg
            } else {
                val overlayColor = ColorUtil.blendARGB(transWhite, appBgColor)
                commonBgColor = overlayColor
            }
        }
        return commonBgColor
    }

    /**
     * Uses the same light/dark fallback as getCommonBgColor, but there is no configured value to
     * prefer, so a light bg always gives opaque white.
     */
    private fun getListBgColor(bg: Int): Int {
        var transBg: Int

        val isLightColor = ColorUtil.isLightColor(bg)
        // 透明度10%的白色
        val transWhite = ColorUtil.argb(0.1f, 1f, 1f, 1f)
        // 不透明度的白色
        val sansWhite = ColorUtil.argb(1f, 1f, 1f, 1f)

        if (isLightColor) {
            transBg = sansWhite
        } else {
            transBg = ColorUtil.blendARGB(transWhite, bg)
        }

        return transBg
    }

}

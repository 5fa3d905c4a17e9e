package com.talromex.newmerchant.utils.sunmi;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * ESC/POS print jobs for the SunMi inner printer (58 mm paper, 32 characters a line). Chinese text
 * is sent in GBK, the printer's character set.
 */
public class BytesUtil {

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final byte LF = 0x0A;

    /**
     * A receipt in the layout of an Ele.me (饿了么) delivery order: header, order number and time,
     * the items with quantity and price, delivery fee, total and customer address, then a paper
     * feed and cut.
     */
    public static byte[] getErlmoData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ESC @ clears size and alignment left over from an earlier job, so every command below
        // starts from the printer's defaults.
        write(out, ESC, '@');                 // initialise
        write(out, ESC, 'a', 1);              // centre
        write(out, GS, '!', 0x11);            // double width and height
        text(out, "#1 饿了么外卖");
        // Size and alignment stay in force until changed, so each enlarged block is switched back
        // to 0x00 straight after.
        write(out, GS, '!', 0x00);
        text(out, "*测试门店*");
        text(out, "--已在线支付--");
        write(out, ESC, 'a', 0);              // left
        text(out, "订单号: 5011234567890123456");
        text(out, "下单时间: 2017-01-01 12:00:00");
        text(out, "--------------------------------");
        // Columns are lined up with spaces only. Keep each line within the 32 columns, or it wraps
        // and the layout breaks.
        text(out, "商品            数量      金额");
        text(out, "香辣鸡腿堡       x1      15.00");
        text(out, "薯条(中)         x2      18.00");
        text(out, "可乐(大)         x1       9.00");
        text(out, "--------------------------------");
        text(out, "配送费                    5.00");
        text(out, "餐盒费                    2.00");
        write(out, GS, '!', 0x01);            // double height
        text(out, "合计                     49.00");
        write(out, GS, '!', 0x00);
        text(out, "--------------------------------");
        write(out, GS, '!', 0x01);
        text(out, "测试地址 1号楼 101室");
        text(out, "张先生 138****0000");
        write(out, GS, '!', 0x00);
        write(out, ESC, 'a', 1);
        text(out, "#1完");
        write(out, ESC, 'd', 4);              // feed 4 lines
        write(out, GS, 'V', 1);               // partial cut
        return out.toByteArray();
    }

    /**
     * Each int goes out as its low 8 bits, so ESC, 'a', 1 becomes the bytes 0x1B, 0x61, 0x01.
     */
    private static void write(ByteArrayOutputStream out, int... bytes) {
        for (int b : bytes) {
            out.write(b);
        }
    }

    /**
     * The LF after the text ends the line and makes the printer print it.
     */
    private static void text(ByteArrayOutputStream out, String line) {
        try {
            byte[] bytes = line.getBytes("GBK");
            out.write(bytes, 0, bytes.length);
        } catch (UnsupportedEncodingException e) {
            // A runtime without GBK becomes an unchecked error, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        out.write(LF);
    }
}

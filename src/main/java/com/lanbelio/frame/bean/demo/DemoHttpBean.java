package com.lanbelio.frame.bean.demo;

/**
 * The result type of the demo https request; the demo shows the raw response text, so it has no fields.
 */
public class DemoHttpBean {
}

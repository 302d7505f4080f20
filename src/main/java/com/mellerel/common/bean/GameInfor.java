/*
 * Empty class with no members; game_info takes it as its argument.
 */
package com.mellerel.common.bean;

public class GameInfor {
}

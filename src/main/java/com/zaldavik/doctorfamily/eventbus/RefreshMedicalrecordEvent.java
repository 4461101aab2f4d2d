package com.zaldavik.doctorfamily.eventbus;

/**
 * Asks the medical record list to reload.
 */
public class RefreshMedicalrecordEvent {
}

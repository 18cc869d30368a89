package obsanor.gui;

import java.io.FileInputStream;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Inicialización del juego Obsanor que soporta todos los modos de deshacer presentados.
 * Con recursos logging estructurado.
 */
public class Obsanor {
	
	private static final Logger LOGGER = Logger.getLogger(Obsanor.class.getName());
	private static String configuracion;
	static {
		// adjudicarle al usuario la gestion de logging
		try (FileInputStream in = new FileInputStream("./logging.properties")) {
			LogManager.getLogManager().readConfiguration(in);
		}catch(Exception ex) {	// formato incorrecto, no lo reconoce o no existe
			// A missing or unreadable file resets the log manager, which removes its handlers and
			// leaves logging without output.
			LogManager.getLogManager().reset();
		}
	}
	/**
	 * Creating and showing this application's GUI.
	 */
	private static void createAndShowGUI() {
		LOGGER.info(() -> "Inicializando interfaz gráfico");
		JFrame.setDefaultLookAndFeelDecorated(true);
		ObsanorGUI frame = new ObsanorGUI("Obsanor 2.0 - 202208211407- Metodología de la Programación - Curso 2022-2023 - Maquina del tiempo con " + configuracion, configuracion);
		// Display the window.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public static void main(String[] args) {
		LOGGER.info(() -> "Lanzando interfaz gráfico...");
		try {
			LOGGER.info(() -> "Lanzando interfaz gráfico...");
			if(args.length >= 1) {
				// Lowercased, so "JUGADAS" or "Partidas" are also accepted. Any other value only
				// prints a message, and no window is opened.
				configuracion = args[0].toLowerCase();
				// Ambas configuraciones de deshacer están disponibles en nuestro programa
				if(configuracion.equals("jugadas") || configuracion.equals("partidas"))
				SwingUtilities.invokeLater(Obsanor::createAndShowGUI);
				else {
					System.out.println("Configuracion incorrecta.\nDebe introducir \"jugadas\" o \"partidas\"");
				}
			}			
			else {
				// situar como configuración por defecto estado jugadas
				configuracion = "jugadas";
				SwingUtilities.invokeLater(Obsanor::createAndShowGUI);
			}		
		}catch(RuntimeException ex) {
			System.err.println("Error interno en código a corregir por el equipo informático.");
			System.err.println("Mensaje asociado de error: " + ex.getMessage());
			System.err.println("Traza detallada del error:");
			ex.printStackTrace();
		}
	}
}
